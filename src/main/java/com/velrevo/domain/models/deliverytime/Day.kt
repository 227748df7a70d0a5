/*
 * Immutable data for one delivery day and its time slots, unselected and without slots by default.
 */
package com.velrevo.domain.models.deliverytime

data class Day(
    val id: String,
    val day: String,
    val date: String,
    val value: String,
    val selected: Boolean = false,
    val times: List<Time> = emptyList()
)
