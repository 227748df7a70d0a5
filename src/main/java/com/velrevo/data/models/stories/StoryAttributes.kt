/*
 * Holds a story's attributes as read from JSON by Moshi, with each @Json name binding a snake_case
 * key to a property.
 */
package com.velrevo.data.models.stories

import com.squareup.moshi.Json

/**
 * Optional text and link fields are nullable with null defaults, while timing, media and flag
 * fields are non-null; startDate stays an unparsed String.
 */
data class StoryAttributes(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "lifetime_minutes") val lifetimeMinutes: Long,
    @Json(name = "start_date") val startDate: String,
    @Json(name = "url_multimedia") val urlMultimedia: String,
    @Json(name = "deeplink_url") val deeplinkUrl: String? = null,
    @Json(name = "inapp_url") val inAppUrl: String? = null,
    @Json(name = "display_duration") val displayDuration: Long,
    @Json(name = "type_multimedia") val typeMultimedia: String,
    @Json(name = "cta") val cta: String? = null,
    @Json(name = "status") val status: Boolean,
    @Json(name = "category") val category: String? = null,
    @Json(name = "has_stock") val hasStock: Boolean,
    @Json(name = "tag") val tag: String? = null
)
