/*
 * Holds one store order as an immutable value, with an optional nested Store describing the seller
 * and a nested Date pairing a date string with its timezone; as data classes, all three compare
 * and copy by field values.
 */
package com.velrevo.presentation.models.ordersStore

/**
 * Only model lacks a default, so it is the one argument every caller must pass; isHeader is a
 * plain flag kept beside the order fields.
 */
data class OrdersStore(
    val orderId: String = "",
    val date: String? = null,
    val managementDate: String? = null,
    val deliveryAmount: Double = 0.0,
    val discount: Double = 0.0,
    val paymentMethod: String = "",
    val realStatus: String = "",
    val reference: String = "",
    val status: String = "",
    val storeId: Int = 0,
    val subtotal: Double = 0.0,
    val time: String = "",
    val total: Double = 0.0,
    val totalProducts: Int = 0,
    val userBusinessName: String = "",
    val userIdentityNumber: String = "",
    val userIdentityType: String = "",
    val store: Store? = null,
    val isHeader: Boolean = false,
    val model: String
) {
    /**
     * Both minimum amounts are nullable but default to 0.0, so leaving them out gives zero while
     * an explicit null stays possible.
     */
    data class Store(
        val id: String,
        val title: String,
        val deliveryTime: String,
        val description: String,
        val slug: String,
        val type: String,
        val minimumOrderAmountFreeDelivery: Double? = 0.0,
        val minimumOrderAmount: Double? = 0.0,
        val velrevoInvoice: Boolean,
        val freeDeliveryFirstOrder: Boolean,
        val logoUrl: String,
        val logoSmallUrl: String,
        val addressRequired: Boolean,
        val showWithoutCoverage: Boolean
    )

    data class Date(
        val date: String,
        val timezone: String,
        val timezoneType: Int
    )
}
