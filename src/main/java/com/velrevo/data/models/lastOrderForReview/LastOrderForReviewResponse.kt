/*
 * Moshi model for a reply carrying an order's status and management_date, with no id field.
 */
package com.velrevo.data.models.lastOrderForReview

import com.squareup.moshi.Json as a_2

data class LastOrderForReviewResponse(
    @a_2(name = "status") val status: String,
    @a_2(name = "management_date") val managementDate: String,
)
