package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * The field names come from the a_2 annotations; the type is fixed to NOT_FOUND_CAMPAIGN_ALERT.
 */
data class ErrorNotFoundCampaignAlert(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.NOT_FOUND_CAMPAIGN_ALERT)
