/*
 * Maps a PRODUCT_PRICE_CHANGED error body through Moshi, with an optional source object wrapping
 * the changed product's data.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorChangeProduct(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String,
    @a_2(name = "source") val source: ChangedProduct? = null
) : ErrorApiV3(ErrorType.PRODUCT_PRICE_CHANGED) {

    data class ChangedProduct(
        @a_2(name = "data") val data: DataChangeProduct
    ) {
        data class DataChangeProduct(
            @a_2(name = "id") val id: Int,
            @a_2(name = "price") val price: Double,
            @a_2(name = "special_price") val specialPrice: Double?,
            @a_2(name = "quantity_special_price") val quantitySpecialPrice: Int?
        )
    }
}
