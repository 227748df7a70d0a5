/*
 * Body sent to confirm a prize, made of three required Long ids and serialized with Moshi.
 */
package com.velrevo.data.models.prize

import com.squareup.moshi.Json

data class PrizeConfirmationRequest(
    @Json(name = "campaignGiftId") val campaignGiftId: Long,
    @Json(name = "orderId") val orderId: Long,
    @Json(name = "samplingId") val samplingId: Long,
)
