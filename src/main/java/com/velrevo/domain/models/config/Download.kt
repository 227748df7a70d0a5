/*
 * Wraps one string field, googlePlay, compared by value as a data class.
 */
package com.velrevo.domain.models.config

data class Download(
    val googlePlay: String
)
