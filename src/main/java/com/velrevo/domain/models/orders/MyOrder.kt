/*
 * Immutable value types for one placed order, holding its money totals, status strings, customer
 * identity fields and an optional nested store and delivery address. As data classes they get
 * equality, copy and toString from Kotlin, and they hold no logic.
 */
package com.velrevo.domain.models.orders

/**
 * date, managementDate, store and address may be null, so readers must handle their absence. No
 * check here ties total to subtotal, discount and deliveryAmount.
 */
data class MyOrder(
    val orderId: Long,
    val date: String?,
    val managementDate: String?,
    val deliveryAmount: Double,
    val discount: Double,
    val paymentMethod: String,
    val realStatus: String,
    val reference: String,
    val status: String,
    val storeId: Int,
    val subtotal: Double,
    val time: String,
    val total: Double,
    val totalProducts: Int,
    val userBusinessName: String,
    val userIdentityNumber: String,
    val userIdentityType: String,
    val store: Store?,
    val address: Address?,
    val model: String
) {

    /**
     * Only the two minimum-order amounts are nullable, so a missing threshold stays distinct from
     * zero.
     */
    data class Store(
        val addressRequired: Boolean,
        val appBackgroundColor: String,
        val cityId: Int,
        val deliveryTime: String,
        val description: String,
        val freeDeliveryFirstOrder: Boolean,
        val logoSmallUrl: String,
        val logoUrl: String,
        val velrevoInvoice: Boolean,
        val minimumOrderAmount: Double?,
        val minimumOrderAmountFreeDelivery: Double?,
        val showWithoutCoverage: Boolean,
        val slug: String,
        val storeId: Int,
        val model: String,
        val title: String,
        val type: String,
        val id: String
    )

    /**
     * latitude and longitude are kept as Strings, so callers must parse them. zoneId may be null,
     * and parts has no size rule.
     */
    data class Address(
        val id: Long,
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
