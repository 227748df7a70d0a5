/*
 * Holds one order as immutable values, with its store and delivery address nested as their own
 * data classes, each getting value equality and copy from its constructor properties.
 */
package com.velrevo.presentation.models.orders

/**
 * Every property except model has a default, so an order can be built by passing model alone,
 * leaving store and address null.
 */
data class MyOrder(
    val orderId: Long = 0,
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
    val address: Address? = null,
    val model: String
) {
    /**
     * The two minimum amounts are nullable yet default to 0.0, so a null appears only when passed
     * explicitly.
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
        val showWithoutCoverage: Boolean,
        val appBackgroundColor: String = ""
    )

    /**
     * Coordinates are held as strings, and zoneId is nullable with no default, so callers must
     * pass it even when null.
     */
    data class Address(
        val id: Long = 0,
        val label: String,
        val address: String,
        val addressFurther: String,
        val neighborhood: String,
        val latitude: String,
        val longitude: String,
        val postalCode: String,
        val outdoorNumber: String,
        val parts: List<String>,
        val zoneId: Int?
    )
}
