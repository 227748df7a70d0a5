/*
 * Wraps the campaign details that sit under the JSON key "data".
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json

data class CodeCampaignInvalidSource(
    @Json(name = "data") val data: CodeCampaignInvalidData
)
