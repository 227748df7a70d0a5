/*
 * Holds one order as immutable values: amounts, statuses, buyer identity and timing, plus optional
 * nested store and address records. As data classes, equality, hashing and copy use every
 * constructor property, nested records included.
 */
package com.velrevo.domain.models.ordersStore

/**
 * managementDate, store and address may be null, so callers must handle their absence; dates and
 * times are plain strings, so no format is enforced here.
 */
data class OrdersStore(
    val orderId: String,
    val date: String,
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
     * The minimum-amount thresholds are nullable, so a missing threshold stays distinct from zero.
     */
    data class Store(
        val id: String,
        val title: String,
        val deliveryTime: String,
        val description: String,
        val slug: String,
        val type: String,
        val minimumOrderAmountFreeDelivery: Double?,
        val minimumOrderAmount: Double?,
        val velrevoInvoice: Boolean,
        val freeDeliveryFirstOrder: Boolean,
        val logoUrl: String,
        val logoSmallUrl: String,
        val appBackgroundColor: String,
        val addressRequired: Boolean,
        val showWithoutCoverage: Boolean,
        val cityId: Int,
        val storeId: Int,
        val model: String
    )

    /**
     * Latitude and longitude are strings, so any numeric parsing happens outside this class.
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
        val parts: List<String>
    )
}
