package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorPrizeNotBelongingToCampaign(
    @Json(
        name = "status",
    )
    override val status: String,
    @Json(
        name = "title",
    )
    override val title: String,
    @Json(
        name = "detail",
    )
    override val detail: String,
) : ErrorApiV3(
    ErrorType.PRIZE_NOT_BELONGING_TO_CAMPAIGN,
)
