/*
 * Three store states, plus a parser that never fails.
 */
package com.velrevo.domain.models

enum class StoreStatus {
    AVAILABLE,
    CLOSED,
    UNAVAILABLE
}

/**
 * Exact, case-sensitive name match; "closed" or any unknown text yields UNAVAILABLE.
 */
fun String.toStoreStatus(): StoreStatus =
    StoreStatus.values().firstOrNull { it.name == this } ?: StoreStatus.UNAVAILABLE
