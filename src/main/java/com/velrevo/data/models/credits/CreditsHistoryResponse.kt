/*
 * Moshi decodes one credit history entry from snake_case JSON, including a nested list of type and
 * value pairs.
 */
package com.velrevo.data.models.credits

import com.squareup.moshi.Json as a_2

data class CreditsHistoryResponse(
    @a_2(name = "country_id") val countryId: Int,
    @a_2(name = "current_amount") val currentAmount: Double,
    @a_2(name = "expiration_day") val expirationDay: String,
    @a_2(name = "expired") val expired: Boolean,
    @a_2(name = "extra") val extra: List<Extra>? = emptyList(),
    @a_2(name = "initial_amount") val initialAmount: Double,
    @a_2(name = "message_code") val messageCode: String
) {
    data class Extra(
        @a_2(name = "type") val type: String,
        @a_2(name = "value") val value: String
    )
}
