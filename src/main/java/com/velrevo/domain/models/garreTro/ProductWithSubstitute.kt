/*
 * Holds one store product's catalog, pricing, image and shelf-placement data, paired with an
 * optional substitute product model. Most fields are nullable and default to zero or null, but
 * cartQuantity starts at 0 and quantityInView at 1.
 */
package com.velrevo.domain.models.garreTro

import com.velrevo.presentation.models.ProductModel

/**
 * hasReplacement has no default, so every construction must pass it. Equality, hashCode and copy
 * cover all properties, including productSubstitute. Because every property is var, changing one
 * after storing the object in a hash-based collection changes its hash.
 */
data class ProductWithSubstitute(
    var id: Long? = 0L,
    var storeId: Long? = 0L,
    var storeProductId: Long? = 0L,
    var store: String? = null,
    var departmentId: Long? = 0L,
    var shelfId: Long? = 0L,
    var departmentName: String? = null,
    var shelf: String? = null,
    var name: String? = null,
    var description: String? = null,
    var cartQuantity: Int = 0,
    var quantityInView: Int = 1,
    var price: Double? = 0.0,
    var specialPrice: Double? = 0.0,
    var quantitySpecialPrice: Int? = 0,
    var discountPercentage: Double? = 0.0,
    var deliveryDiscountAmount: Double? = 0.0,
    var hasAgeWarning: Boolean = false,
    var imageLargeUrl: String? = null,
    var imageMediumUrl: String? = null,
    var imageSmallUrl: String? = null,
    var imageAppUrl: String? = null,
    var totalWithDiscount: Double? = 0.0,
    var bannerId: Int? = 0,
    var pum: String? = null,
    var quantity: String? = null,
    var unit: String? = null,
    var showPromotionalModal: Boolean = true,
    var isBestPrice: Int? = 0,
    var sponsored: Int? = 0,
    var suggested: Int? = 0,
    var modality: String? = null,
    var volume: Double? = 0.0,
    var weight: Double? = 0.0,
    var nutritionFacts: String? = null,
    var product: String? = null,
    var slug: String? = null,
    var publicPrice: Double = 0.0,
    var hasReplacement: Boolean,
    var replacementListPosition: Int? = null,

    var productSubstitute: ProductModel? = null,
)
