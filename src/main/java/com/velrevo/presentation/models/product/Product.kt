/*
 * Read-only contract for a catalog product that covers its identity, store, department and shelf
 * placement, pricing with optional special and discount values, display flags and four image URL
 * sizes. Implementers supply every value, and the interface holds no logic.
 */
package com.velrevo.presentation.models.product

interface Product {
    val name: String
    val weight: Double
    val volume: Double
    val description: String
    val storeId: Long
    val departmentId: Long
    val shelfId: Long
    val quantityUnit: String
    val price: Double
    val id: Long
    /**
     * Nullable, unlike price and publicPrice, so implementers may leave it unset.
     */
    val specialPrice: Double?
    val unit: String
    val quantitySpecialPrice: Int?
    val pum: List<String>
    val discountPercentage: Double?
    val isBestPrice: Boolean
    val isSponsored: Boolean
    val publicPrice: Double
    val deliveryDiscountAmount: Double?
    val hasWarning: Boolean
    val imageSmallUrl: String
    val imageMediumUrl: String
    val imageLargeUrl: String
    val imageAppUrl: String
}
