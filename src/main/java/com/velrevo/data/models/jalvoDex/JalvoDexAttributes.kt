/*
 * Moshi maps a campaign's JSON attributes onto this immutable class, renaming its snake_case keys
 * to Kotlin property names.
 */
package com.velrevo.data.models.jalvoDex

import com.squareup.moshi.Json

/**
 * Only isAcquisition and minimumOrderAmount are nullable, and the dates and minimum amount are
 * kept as unparsed strings.
 */
data class JalvoDexAttributes(
    @Json(name = "brand") val brand: String,
    @Json(name = "campaign_type") val campaignType: String,
    @Json(name = "end_date") val endDate: String,
    @Json(name = "is_acquisition") val isAcquisition: Boolean?,
    @Json(name = "limit_to_apply") val limitToApply: Int,
    @Json(name = "logo") val logo: String,
    @Json(name = "minimum_order_amount") val minimumOrderAmount: String?,
    @Json(name = "start_date") val startDate: String,
    @Json(name = "status") val status: Boolean,
    @Json(name = "tag") val tag: String,
    @Json(name = "url_terms_and_conditions") val urlTermsAndConditions: String,
)
