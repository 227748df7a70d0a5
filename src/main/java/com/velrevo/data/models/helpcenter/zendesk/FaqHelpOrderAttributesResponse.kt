/*
 * Adds order_status to the home filter fields; each non-null String maps to its own snake_case
 * JSON key.
 */
package com.velrevo.data.models.helpcenter.zendesk

import com.squareup.moshi.Json as a_2

data class FaqHelpOrderAttributesResponse(
    @a_2(name = "filter_type") val filterType: String,
    @a_2(name = "label_name") val labelName: String,
    @a_2(name = "order_status") val orderStatus: String,
    @a_2(name = "request_type") val requestType: String,
)
