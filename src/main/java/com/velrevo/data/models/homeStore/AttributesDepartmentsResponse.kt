/*
 * Moshi maps a home-store department's JSON attributes onto this class, with each @JsonName giving
 * the snake_case key for a camelCase property.
 */
package com.velrevo.data.models.homeStore

import com.squareup.moshi.Json as JsonName

/**
 * All seven properties are non-null and have no defaults, so the payload is expected to carry
 * every key.
 */
data class AttributesDepartmentsResponse(

    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "slug")
    val slug: String,
    @JsonName(name = "store_id")
    val storeId: Long,
    @JsonName(name = "image_header_app_url")
    val imageHeaderAppUrl: String,
    @JsonName(name = "image_list_app_url")
    val imageListAppUrl: String,
    @JsonName(name = "image_list_app_url_temp")
    val imageListAppUrlTemp: String,
    @JsonName(name = "image_icon_url")
    val imageIconUrl: String,
)
