package com.taltato.course.devserver

/** Test code only: the stand-in answers no API call while [block] runs, as a slow server would. */
fun <T> DevServer.answerAfter(block: () -> T): T = synchronized(backend) { block() }
