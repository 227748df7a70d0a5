/*
 * Holds one delivery time slot with optional delivery amounts, express and new flags, and a zone
 * id; isSelected is a var, so toggling it changes equals and hashCode.
 */
package com.velrevo.domain.models.helpcenter.deliveryTimes

data class Time(
    val id: Int,
    val value: String,
    val time: String,
    val deliveryAmount: Double?,
    val realDeliveryAmount: Double?,
    var isSelected: Boolean,
    val isNew: Boolean,
    val isExpress: Boolean,
    val zoneId: Long
){
    override fun toString(): String {
        return "Time(id=$id, value=$value, time=$time, deliveryAmount=$deliveryAmount, realDeliveryAmount=$realDeliveryAmount, isSelected=$isSelected, isNew=$isNew, isExpress=$isExpress, zoneId=$zoneId)"
    }
}
