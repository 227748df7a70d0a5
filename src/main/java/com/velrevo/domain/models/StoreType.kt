package com.velrevo.domain.models

/**
 * The value is the display string, which differs in case from the constant name VELREVO.
 */
enum class StoreType(val value: String) {
    VELREVO("Velrevo")
}
