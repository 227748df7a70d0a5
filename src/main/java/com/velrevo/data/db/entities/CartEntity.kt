/*
 * Holds one cart line as a plain mutable object with a default for every property, so it can be
 * built empty and filled field by field. It is open and carries no Room annotations here, so no
 * table is declared for it.
 */
package com.velrevo.data.db.entities

import com.velrevo.domain.models.product.ProductType

open class CartEntity {
    var id: Long = 0

    var productId: Long = 0

    var name: String? = null

    var departmentId: Long = 0

    var shelfId: Long = 0

    var storeId: Long = 0

    var description: String? = null

    var imageAppUrl: String? = null

    var imageLargeUrl: String? = null

    var imageMediumUrl: String? = null

    var imageSmallUrl: String? = null

    var price: Double = 0.0

    var publicPrice: Double = 0.0

    var specialPrice: Double = 0.0

    var suggested: Int = 0

    /**
     * Quantity is kept as nullable text, apart from the integer cartQuantity.
     */
    var quantity:String? = null

    var weight: Double = 0.0

    var volume: Double = 0.0

    var unit: String? = null

    var sponsored: Int = 0

    var modality: String? = null

    var bestPrice: Int = 0

    var quantitySpecialPrice: Int = 0

    var cartQuantity: Int = 0

    var productType: ProductType = ProductType.DEFAULT

    var pum: String? = null

    var discountPercentage: Double = 0.0

    var deliveryDiscountAmount: Double = 0.0

    var hasAgeWarning: Boolean = false

    /**
     * Unlike the other flags, this one starts true.
     */
    var showPromotionalModal: Boolean = true
}
