/*
 * Records whether one story in one channel has been viewed.
 */
package com.velrevo.domain.models.stories

data class LocalStory(
    val channelId: Long,
    val storyId: Long,
    val isViewed: Boolean
)
