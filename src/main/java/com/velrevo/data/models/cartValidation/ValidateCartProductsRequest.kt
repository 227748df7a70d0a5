/*
 * Request body pairing a zoneId with a cart of products to validate, each field written by Moshi
 * under its annotated JSON name.
 */
package com.velrevo.data.models.cartValidation

import com.squareup.moshi.Json as a_2

data class ValidateCartProductsRequest(
        @param:a_2(name = "cart") val cart: List<ProductCartModel>,
        @param:a_2(name = "zoneId") val zoneId: Int
) {

    /**
     * Unlike the cartCheckout Product, specialPrice here is non-null and the id is a Long.
     */
    data class ProductCartModel(
            @param:a_2(name = "id") val id: Long,
            @param:a_2(name = "fullPrice") val fullPrice: Double,
            @param:a_2(name = "quantitySpecialPrice") val quantitySpecialPrice: Int,
            @param:a_2(name = "specialPrice") val specialPrice: Double
    )
}
