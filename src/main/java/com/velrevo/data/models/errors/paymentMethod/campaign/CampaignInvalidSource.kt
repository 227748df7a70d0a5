package com.velrevo.data.models.errors.paymentMethod.campaign

import com.squareup.moshi.Json as a_2

/**
 * This class is used to handle an error in the payment method
 *
 * @property data The error details
 *
 */
data class CampaignInvalidSource(
    @a_2(name = "data")
    val data: CampaignInvalidData?
)
