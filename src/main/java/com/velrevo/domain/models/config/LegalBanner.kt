/*
 * Holds a banner's enable flag, an Int visit count and a URL string.
 */
package com.velrevo.domain.models.config

data class LegalBanner(
    val isEnable: Boolean,
    val numberVisitShow: Int,
    val urlLegalBanner: String
)
