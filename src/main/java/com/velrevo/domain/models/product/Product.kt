package com.velrevo.domain.models.product

/**
 * Nullable price fields mean no special price or discount applies; price and publicPrice are
 * always present. Description and image URLs may be absent.
 */
interface Product {
    val price: Double
    val specialPrice: Double?
    val quantitySpecialPrice: Int?
    val id: Long
    val storeId: Long
    val departmentId: Long
    val shelfId: Long
    val name: String
    val description: String?
    val imageAppUrl: String?
    val imageSmallUrl: String?
    val imageMediumUrl: String?
    val imageLargeUrl: String?
    val pum: List<String>?
    val volume: Double
    val weight: Double
    val campaignTags: List<String>?
    val isBestPrice: Boolean
    val unit: String
    val quantityUnit: String
    val discountPercentage: Double?
    val deliveryDiscountAmount: Double?
    val isSponsored: Boolean
    val firstOrderSpecialPrice: Boolean
    val publicPrice: Double
    val hasWarning: Boolean
}
