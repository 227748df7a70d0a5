/*
 * Error body of status, title and detail plus an optional source, tagged
 * ErrorType.PRODUCT_NOT_VALID.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorInvalidProduct(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String,
    @a_2(name = "source") val source: SourceInvalidProduct? = null
) : ErrorApiV3(ErrorType.PRODUCT_NOT_VALID) {

    /**
     * Read from the JSON path source.data.id; the constructor leaves source null when it is not
     * supplied.
     */
    data class SourceInvalidProduct(
        @a_2(name = "data") val data: DataInvalidProduct
    ) {

        data class DataInvalidProduct(
            @a_2(name = "id") val id: Int
        )
    }
}
