/*
 * Holds one shelf entry from a JSON:API included array, with its attribute fields mapped from
 * snake_case JSON keys through Moshi's Json annotations.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json

data class ShelfIncluded(
    override val id: String,
    override val type: String,
    override val attributes: ShelfAttributes
) : IncludedResponseJsonApi<ShelfIncluded.ShelfAttributes> {

    /**
     * Only description is nullable; the other attributes are declared as non-null types.
     */
    data class ShelfAttributes(
        @Json(name = "name")
        val name: String,
        @Json(name = "slug")
        val slug: String,
        @Json(name = "store_id")
        val storeId: Long,
        @Json(name = "has_warning")
        val hasWarning: Boolean,
        @Json(name = "description")
        val description: String?
    )
}
