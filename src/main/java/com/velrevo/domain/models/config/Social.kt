/*
 * Immutable value holding three strings named facebook, twitter and instagram.
 */
package com.velrevo.domain.models.config

data class Social(
    val facebook: String,
    val twitter: String,
    val instagram: String
)
