/*
 * Holds a channel's attributes as read from JSON by Moshi, with each @Json name binding a
 * snake_case key to a camelCase property.
 */
package com.velrevo.data.models.stories

import com.squareup.moshi.Json

data class ChannelsAttributes(
    @Json(name = "brand_id") val brandId: Long?,
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "url_logo") val urlLogo: String,
    @Json(name = "position") val position: Int?,
    @Json(name = "status") val status: Boolean,
    @Json(name = "active_story_id") val activeStoryId: Long
)
