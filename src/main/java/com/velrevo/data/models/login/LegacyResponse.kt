/*
 * Moshi model of a login reply, holding the user profile, a nested token bundle and an optional
 * free-delivery block. Keys match property names except token.value and freeDeliveryDays, which
 * fills freeDelivery. Nullable fields can hold null, and freeDelivery falls back to null by
 * default.
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json as a_2

data class LegacyResponse(
    @a_2(name = "id") val id: Int,
    @a_2(name = "firstName") val firstName: String,
    @a_2(name = "lastName") val lastName: String,
    @a_2(name = "email") val email: String,
    @a_2(name = "phoneValidatedDate") val phoneValidatedDate: String?,
    @a_2(name = "phone") val phone: String,
    @a_2(name = "referralCode") val referralCode: String,
    @a_2(name = "referralCodeBlocked") val referralCodeBlocked: Boolean,
    @a_2(name = "status") val status: Boolean?,
    @a_2(name = "fbId") val fbId: String?,
    @a_2(name = "totalOrders") val totalOrders: Int,
    @a_2(name = "token") val token: TokenData,
    @a_2(name = "freeDeliveryDays") val freeDelivery: FreeDelivery? = null,
) {
    /**
     * Token bundle in which accessToken is read from the JSON key value, beside the refresh token
     * and its URL.
     */
    data class TokenData(
        @a_2(name = "value") val accessToken: String,
        @a_2(name = "refreshToken") val refreshToken: String,
        @a_2(name = "refreshTokenUrl") val refreshTokenUrl: String,
    )

    /**
     * Both fields have Kotlin defaults, zero days and an empty type.
     */
    data class FreeDelivery(
        @a_2(name = "days") val days: Int = 0,
        @a_2(name = "type") val type: String = "",
    )
}
