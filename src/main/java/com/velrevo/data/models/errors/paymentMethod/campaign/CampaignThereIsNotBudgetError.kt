package com.velrevo.data.models.errors.paymentMethod.campaign

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as a_2

/**
 * This class is used to handle an error.
 *
 * @property status The status of error
 * @property title The title of error
 * @property code The code of error
 * @property detail The detail of error
 * @property id The id of error
 * @property source The source of error
 *
 */
data class CampaignThereIsNotBudgetError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?,
    @a_2(name = "source")
    val source: CampaignInvalidSource?
) : ErrorResponseJsonApi
