/*
 * Maps the status, title and detail JSON keys into an error entry whose ErrorApiV3 type is always
 * PRIZE_NOT_BELONGING_TO_CAMPAIGN.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorPrizeNotBelongingToCampaign(
    @Json(
        name = "status",
    )
    val status: String,
    @Json(
        name = "title",
    )
    val title: String,
    @Json(
        name = "detail",
    )
    val detail: String,
) : ErrorApiV3(
    ErrorType.PRIZE_NOT_BELONGING_TO_CAMPAIGN,
)
