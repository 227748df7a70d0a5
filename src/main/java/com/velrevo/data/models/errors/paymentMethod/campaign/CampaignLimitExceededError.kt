package com.velrevo.data.models.errors.paymentMethod.campaign

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as a_2

/**
 * This class represents a campaign limit exceeded error.
 *
 * @property status The status of the error.
 * @property title The title of the error.
 * @property code The code of the error.
 * @property detail The detail of the error.
 * @property id The id of the error.
 * @property source The source of the error.
 */
data class CampaignLimitExceededError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?,
    @a_2(name = "source")
    val source: CampaignInvalidSource?
) : ErrorResponseJsonApi
