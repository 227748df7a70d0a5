/*
 * Pairs nine order states with the exact status text that toOrderStatusList compares against.
 */
package com.velrevo.presentation.models.orderStatus

enum class OrderStatusList(val status: String) {
    VALIDATION("Validation"),
    INITIATED("Initiated"),
    /**
     * This text differs from the constant name.
     */
    ROUTED("Enrutado"),
    PROGRESS("In Progress"),
    ENLISTED("Alistado"),
    DISPATCHED("Dispatched"),
    ARRIVED("Arrived"),
    DELIVERED("Delivered"),
    CANCELED("Cancelled")
}
