/*
 * Wraps one url string as immutable data; two instances are equal when their urls match.
 */
package com.velrevo.domain.models.stories

data class StoryDeepLink(
    val url: String
)
