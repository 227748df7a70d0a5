/*
 * Holds one selectable day with its list of Time slots; isSelected is the only mutable property,
 * and changing it changes equality and hash.
 */
package com.velrevo.domain.models.helpcenter.deliveryTimes

data class Day (
    val id: String,
    val day: String,
    val date: String,
    val value: String,
    var isSelected: Boolean,
    val times: List<Time>
){
    override fun toString(): String {
        return "Day(id=$id, day=$day, date=$date, value=$value, isSelected=$isSelected, times=$times)"
    }
}
