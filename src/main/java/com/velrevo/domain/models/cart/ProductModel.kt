/*
 * Immutable product record carrying product, store, department and shelf ids, display texts,
 * prices and discounts, four image URLs, flags, volume and weight.
 */
package com.velrevo.domain.models.cart

import com.velrevo.domain.models.product.ProductType

/**
 * Text fields may be null but ids, prices and counts may not; cartQuantity is an Int here, and
 * productType defaults to ProductType.DEFAULT.
 */
data class ProductModel(
    val id: Long,
    val productId: Long,
    val storeId: Long,
    val departmentId: Long,
    val shelfId: Long,
    val name: String?,
    val pum: String?,
    val quantity: String?,
    val unit: String?,
    val cartQuantity: Int,
    val description: String?,
    val price: Double,
    val specialPrice: Double,
    val quantitySpecialPrice: Int,
    val discountPercentage: Double,
    val deliveryDiscountAmount: Double,
    val hasAgeWarning: Boolean,
    val imageLargeUrl: String?,
    val imageMediumUrl: String?,
    val imageSmallUrl: String?,
    val imageAppUrl: String?,
    val showPromotionalModal: Boolean,
    val modality: String?,
    val volume: Double,
    val weight: Double,
    val suggested: Int,
    val sponsored: Int,
    val bestPrice: Int,
    val publicPrice: Double,
    val productType: ProductType = ProductType.DEFAULT
)
