/*
 * Immutable login result bundling account details, a token set and free-delivery terms held in
 * nested data classes.
 */
package com.velrevo.domain.models.login

data class Login(val id: Int,
                 val firstName: String,
                 val lastName: String,
                 val email: String,
                 val phoneValidatedDate: String?,
                 val phone: String,
                 val referralCode: String,
                 val referralCodeBlocked: Boolean,
                 val status: Boolean?,
                 val fbId: String,
                 val totalOrders: Int,
                 val token: TokenData,
                 val freeDelivery: FreeDelivery,
                 val isSendAdvertising: Boolean) {

    /**
     * Every field defaults to an empty string, so TokenData() can be built without arguments.
     */
    data class TokenData(val accessToken: String = "", val refreshToken: String = "", val refreshTokenUrl: String = "")
    /**
     * Defaults of zero days and an empty type allow a no-argument FreeDelivery.
     */
    data class FreeDelivery(val days: Int = 0, val type: String = "")
}
