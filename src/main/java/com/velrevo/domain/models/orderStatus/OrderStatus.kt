/*
 * Snapshot of one order: its status, status steps, delivery, payment, picking and totals, with
 * amounts kept as strings.
 */
package com.velrevo.domain.models.orderStatus

/**
 * Only delivery, both totals and showSupport can change after construction; onTheWay may be
 * omitted and defaults to null.
 */
data class OrderStatus(
    val orderStatus: String,
    val statuses: List<Statuses>,
    var delivery: String,
    val transporterProvider: String,
    val paymentMethod: String,
    val charge: String,
    val onTheWay: OnTheWay? = null,
    val vehicleId: Int,
    val pendingScore: Int,
    val pickerName: String,
    val missingProducts: Int,
    val createdAt: String,
    var initialTotal: String,
    var newTotal: String,
    var showSupport: Boolean
)
