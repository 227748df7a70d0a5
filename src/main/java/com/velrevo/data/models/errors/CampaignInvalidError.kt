/*
 * Holds one JSON:API error entry whose id is required and which adds a nested source object.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as a_2

internal data class CampaignInvalidError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String,
    @a_2(name = "source")
    val source: CodeCampaignInvalidSource,
) : ErrorResponseJsonApi
