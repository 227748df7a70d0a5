/*
 * Maps status text to its constant by exact match, and throws NoSuchElementException when none
 * matches.
 */
@file:JvmName("OrderStatusListKt")

package com.velrevo.presentation.models.orderStatus

fun String.toOrderStatusList(): OrderStatusList {
    return OrderStatusList.values().first { it.status == this }
}
