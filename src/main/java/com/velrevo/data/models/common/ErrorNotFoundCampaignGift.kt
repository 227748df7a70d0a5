package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * It has the same three fields as the other errors, and the type is always NOT_FOUND_CAMPAIGN_GIFT
 * here.
 */
data class ErrorNotFoundCampaignGift(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.NOT_FOUND_CAMPAIGN_GIFT)
