/*
 * Maps a sampling entry, tagged SAMPLING through Included, whose id is required and whose brand,
 * message, integer status and type are all optional.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class IncludedProductSampling(
    @a_2(name = "id") val id: Long,
    @a_2(name = "attributes") val attributes: AttributesProductSampling
): Included(type = Type.SAMPLING) {

    data class AttributesProductSampling(
        @a_2(name = "brand") val brand: String? = null,
        @a_2(name = "message") val message: String? = null,
        @a_2(name = "status") val status: Int? = null,
        @a_2(name = "type") val type: String? = null
    )
}
