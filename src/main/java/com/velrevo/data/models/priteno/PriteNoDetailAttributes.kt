/*
 * Describes a detail record's attributes for Moshi, binding each Kotlin property to a snake_case
 * JSON key through the aliased Json annotation.
 */
package com.velrevo.data.models.priteno

import com.squareup.moshi.Json as a_2

data class PriteNoDetailAttributes(
    @a_2(name = "brand_color") val brandColor: String,
    @a_2(name = "brand_id") val brandId: Long,
    @a_2(name = "brand_url_logo") val brandUrlLogo: String,
    @a_2(name = "cloudinary_video_id") val cloudinaryVideoId: String?,
    @a_2(name = "department_id") val departmentId: Long,
    @a_2(name = "expiration_date") val expirationDate: String,
    @a_2(name = "name") val name: String,
    @a_2(name = "resource_type_hero_app") val resourceTypeHeroApp: String,
    @a_2(name = "resource_type_hero_web") val resourceTypeHeroWeb: String,
    @a_2(name = "resource_url_hero_app") val resourceUrlHeroApp: String,
    @a_2(name = "resource_url_hero_web") val resourceUrlHeroWeb: String,
    @a_2(name = "start_date") val startDate: String,
    @a_2(name = "status") val status: Int,
    @a_2(name = "tagline") val tagline: String,
    @a_2(name = "title") val title: String
)
