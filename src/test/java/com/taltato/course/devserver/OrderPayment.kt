package com.taltato.course.devserver

/**
 * Test code only: marks an unpaid order paid, as a completed WeChat payment would, by reaching
 * the stand-in's state (nothing in the stand-in pays an order). Returns false for an unknown or
 * already paid order.
 */
fun DevServer.markOrderPaid(orderId: String?): Boolean = synchronized(backend) {
    val order = backend.orders[orderId]
    if (order == null || order.payState != "UNPAY") return false
    order.payState = "PAID"
    order.paidAt = System.currentTimeMillis()
    true
}
