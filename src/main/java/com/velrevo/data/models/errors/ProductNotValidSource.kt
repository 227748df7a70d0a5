/*
 * Wraps the object found under the data key of a not-valid error's source.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as JsonName

data class ProductNotValidSource(
    @JsonName(name = "data") val data: ProductNotValidData
)
