/*
 * Declares four plain string codes: OWNER, COURSE, FREE and FRZEE.
 */
package com.dev.module.course.network.data

const val OWNER = "OWNER"

const val COURSE = "COURSE"

const val FREE = "FREE"

const val FRZEE = "FRZEE"
