/*
 * Holds one order's details as an immutable value: its identifiers, status, money amounts,
 * delivery timing, payment and card data, address coordinates as text, the store, the product
 * lines and any campaign prizes.
 */
package com.velrevo.presentation.models

/**
 * Callers must always pass id, storeId, zoneId, isExpress, shifts, products, store and the three
 * date strings, even though storeId, zoneId and managementDateUtc may be null. Counts and amounts
 * default to zero but still accept null, so readers must handle both.
 */
data class OrderDetails(
    val id: Long,
    val reference: String? = null,
    val status: String? = null,
    val storeId: Int?,
    val zoneId: Int?,
    val totalProducts: Int? = 0,
    val totalAmount: Double? = .0,
    val deliveryTime: String? = null,
    val subtotal: Double? = .0,
    val deliveryAmount: Double? = .0,
    val discountAmount: Double? = .0,
    val paymentMethod: String? = null,
    val source: String? = null,
    val userAddress: String? = null,
    val storeName: String? = null,
    val isExpress: Boolean,
    val shifts: String,
    val creditCardInfo: CreditCartInfoOrderDetail? = null,
    val hashCode: String? = null,
    val products: List<ProductOrderDetail>,
    val userAddressLatitude: String? = null,
    val userAddressLongitude: String? = null,
    val store: OrderStore,
    val campaignPrizesData: List<CampaignPrizeData> = listOf(),
    val dateUtc: String,
    val deliveryDateUtc: String,
    val managementDateUtc: String?
)
