/*
 * Holds a brand's attributes as decoded by Moshi, with the Kotlin names mapped from snake_case
 * JSON keys. Every field is non-null.
 */
package com.velrevo.data.models.priteno

import com.squareup.moshi.Json

data class BrandAttributes(
    @Json(name = "name") val name: String,
    @Json(name = "slug") val slug: String,
    @Json(name = "store_id") val storeId: Long,
    @Json(name = "department_id") val departmentId: Long,
    @Json(name = "brand_url_logo") val logoPath: String,
    @Json(name = "title") val title: String,
    @Json(name = "brand_color") val color: String,
)
