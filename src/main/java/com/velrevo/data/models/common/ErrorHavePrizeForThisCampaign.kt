/*
 * Holds an API error body of status, title and detail, tagged
 * ErrorType.HAVE_PRIZE_FOR_THIS_CAMPAIGN for the ErrorApiV3 base.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorHavePrizeForThisCampaign(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.HAVE_PRIZE_FOR_THIS_CAMPAIGN)
