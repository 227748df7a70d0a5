/*
 * Maps three snake_case JSON keys onto camelCase String properties through a_2, the imported alias
 * of Moshi's Json.
 */
package com.velrevo.data.models.helpcenter.zendesk

import com.squareup.moshi.Json as a_2

data class FaqHelpHomeAttributesResponse(
    @a_2(name = "filter_type") val filterType: String,
    @a_2(name = "label_name") val labelName: String,
    @a_2(name = "request_type") val requestType: String,
)
