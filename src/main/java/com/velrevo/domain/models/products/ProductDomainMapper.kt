/*
 * Builds a presentation ProductModel from a stored cart row by copying its fields one to one onto
 * a new instance created with the no-argument constructor.
 */
package com.velrevo.domain.models.products

import com.velrevo.data.db.entities.CartEntity
import com.velrevo.presentation.models.ProductModel

class ProductDomainMapper {

    /**
     * Each call returns a new model, so changing it leaves the cart entity untouched; any
     * ProductModel property not assigned here keeps its default.
     */
    fun mapFrom(from: CartEntity): ProductModel =
        ProductModel().apply {
            // The model id is taken from the cart row's productId field.
            id = from.productId
            storeId = from.storeId
            departmentId = from.departmentId
            name = from.name
            description = from.description
            cartQuantity = from.cartQuantity

            price = from.price
            specialPrice = from.specialPrice
            quantitySpecialPrice = from.quantitySpecialPrice

            discountPercentage = from.discountPercentage
            deliveryDiscountAmount = from.deliveryDiscountAmount
            hasAgeWarning = from.hasAgeWarning

            imageLargeUrl = from.imageLargeUrl
            imageMediumUrl = from.imageMediumUrl
            imageSmallUrl = from.imageSmallUrl
            imageAppUrl = from.imageAppUrl

            unit = from.unit
            // pum, quantity and modality are passed through unchanged, with no conversion.
            pum = from.pum
            quantity = from.quantity
            volume = from.volume
            weight = from.weight
            modality = from.modality

            publicPrice = from.publicPrice

        }
}
