/*
 * Holds one order-status payload as Moshi reads it. It maps snake_case JSON keys onto properties,
 * takes the status history as a list of Statuses and takes transit details as an optional
 * OnTheWay.
 */
package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/**
 * Only onTheWay and vehicleId have defaults, so Moshi's Kotlin adapter rejects JSON that lacks any
 * other key. An explicit null vehicle_id gives null, not 0, and the charge and totals stay
 * strings.
 */
data class OrderStatusAttributes(
    @Json(name = "order_status")
    val orderStatus: String,
    @Json(name = "statuses")
    val statuses: List<Statuses>,
    @Json(name = "delivery")
    val delivery: String,
    @Json(name = "transporter_provider")
    val transporterProvider: String,
    @Json(name = "payment_method")
    val paymentMethod: String,
    @Json(name = "charge")
    val charge: String,
    @Json(name = "on_the_way")
    val onTheWay: OnTheWay? = null,
    @Json(name = "vehicle_id")
    val vehicleId: Int? = 0,
    @Json(name = "pending_score")
    val pendingScore: Int,
    @Json(name = "picker_name")
    val pickerName: String,
    @Json(name = "missing_products")
    val missingProducts: Int,
    @Json(name = "created_at")
    val createdAt: String,
    @Json(name = "initial_total")
    val initialTotal: String,
    @Json(name = "new_total")
    val newTotal: String,
)
