/*
 * Immutable pair of strings named as URLs, compared by value.
 */
package com.velrevo.domain.models.config

data class UrlsCredits(
    val urlRegister: String,
    val urlReferrer: String
)
