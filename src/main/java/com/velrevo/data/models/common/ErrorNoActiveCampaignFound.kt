package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * All three fields are non-null, and the type is always NO_ACTIVE_CAMPAIGN_FOUND for this class.
 */
data class ErrorNoActiveCampaignFound(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.NO_ACTIVE_CAMPAIGN_FOUND)
