/*
 * Carries brand styling, separate app and web hero resources, start and expiry dates as text, and
 * a status for one PriteNoDetail.
 */
package com.velrevo.domain.models

import com.velrevo.domain.models.stories.Channel

/**
 * Only cloudinaryVideoId and mainChannel may be null, so every other field must be supplied with a
 * value.
 */
data class PriteNoDetail(
    val brandColor: String,
    val brandId: Long,
    val brandUrlLogo: String,
    val cloudinaryVideoId: String?,
    val departmentId: Long,
    val expirationDate: String,
    val name: String,
    val resourceTypeHeroApp: String,
    val resourceTypeHeroWeb: String,
    val resourceUrlHeroApp: String,
    val resourceUrlHeroWeb: String,
    val startDate: String,
    val status: Int,
    val tagline: String,
    val title: String,
    val mainChannel: Channel?
)
