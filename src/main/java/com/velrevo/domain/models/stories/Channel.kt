/*
 * Describes a stories channel with optional brand, logo, placement and active story, and a viewed
 * flag that defaults to false.
 */
package com.velrevo.domain.models.stories

data class Channel(
    val id: Long,
    val brandId: Long?,
    val brandName: String?,
    val name: String,
    val title: String,
    val urlLogo: String,
    val position: Int?,
    val status: Boolean,
    val activeStoryId: Long,
    val placement: Placement,
    val isEachStoryViewed: Boolean = false
)
