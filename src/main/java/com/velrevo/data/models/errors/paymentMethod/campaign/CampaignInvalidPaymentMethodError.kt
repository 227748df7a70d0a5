package com.velrevo.data.models.errors.paymentMethod.campaign

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as a_2

/**
 * This class is used to handle an error in the payment method
 *
 * @property source The source of the error
 *
 */
data class CampaignInvalidPaymentMethodError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?,
    @a_2(name = "source")
    val source: CampaignInvalidSource?
) : ErrorResponseJsonApi
