/*
 * Declares three CState string codes; CState_FINISH has the same text as STATE_FINISH.
 */
package com.dev.module.course.network.data

const val CState_FINISH = "FINISH" //已成单

const val CState_ING = "ING" //已接单

const val CState_WAIT_START = "WAIT_START" //待开班
