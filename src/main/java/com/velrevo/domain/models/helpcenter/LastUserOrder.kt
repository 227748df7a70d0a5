/*
 * Holds a user's last order as immutable values: amounts, status, timing, its product lines and an
 * optional nested store record, with data-class equality and copy covering every field.
 */
package com.velrevo.domain.models.helpcenter

import com.velrevo.presentation.models.ProductOrderDetail

/**
 * shifts defaults to an empty string but also accepts null, so readers must handle both; store is
 * nullable, so its fields need a null check.
 */
data class LastUserOrder(
    val id: Long,
    val date: String,
    val deliveryAmount: Double,
    val discount: Double,
    val paymentMethod: String,
    val realStatus: String,
    val reference: String,
    val shifts: String? = "",
    val status: String,
    val subtotal: Double,
    val time: String,
    val total: Double,
    val totalProducts: Int,
    val products: List<ProductOrderDetail>,
    val store: Store?
) {

    /**
     * storeId is an Int while id is a String, and only the two minimum order amounts are nullable.
     */
    data class Store(
        val addressRequired: Boolean,
        val cityId: Int,
        val deliveryTime: String,
        val description: String,
        val freeDeliveryFirstOrder: Boolean,
        val logoSmallUrl: String,
        val logoUrl: String,
        val appLogoLargeUrl: String,
        val appLogoSmallUrl: String,
        val appBackgroundColor: String,
        val velrevoInvoice: Boolean,
        val minimumOrderAmount: Double?,
        val minimumOrderAmountFreeDelivery: Double?,
        val showWithoutCoverage: Boolean,
        val slug: String,
        val storeId: Int,
        val title: String,
        val type: String,
        val id: String,
        val model: String
    )
}
