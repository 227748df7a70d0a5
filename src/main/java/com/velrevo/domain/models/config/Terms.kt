/*
 * Immutable value bundling three strings, named as URLs, stored unchecked.
 */
package com.velrevo.domain.models.config

data class Terms(
    val urlTerms: String,
    val urlReferred: String,
    val urlBestPrice: String
)
