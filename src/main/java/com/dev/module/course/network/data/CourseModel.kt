/*
 * Declares two result codes and four state codes as plain string constants.
 */
package com.dev.module.course.network.data

const val RESULT_DEAL_ACPT = "ACPT"
const val RESULT_DEAL_REFZ = "REFZ"

const val STATE_WAIT_ACPT = "WAIT_ACPT"
const val STATE_ACPTED = "ACPTED"
const val STATE_EXPIRE = "EXPIRE"
const val STATE_FINISH = "FINISH"
