/*
 * Immutable pair of strings named as URLs, compared by value.
 */
package com.velrevo.domain.models.config

data class UrlsPolicy(
    val urlPrivacyPolicy: String,
    val urlSic: String
)
