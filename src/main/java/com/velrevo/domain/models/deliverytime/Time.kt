/*
 * Immutable data for one delivery time slot with two amounts, a zone and an express flag,
 * available unless set otherwise.
 */
package com.velrevo.domain.models.deliverytime

data class Time(
    val id: Int,
    val value: String,
    val time: String,
    val deliveryAmount: Double,
    val realDeliveryAmount: Double,
    val selected: Boolean,
    val isExpress: Boolean,
    val zoneId: Int,
    val isAvailable: Boolean = true
)
