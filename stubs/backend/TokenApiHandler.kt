// Stand-in for the app's backend: app.network.api2.TokenApi.
package stubs.backend

/**
 * POST 2.0/token/refresh-token {refreshToken} and POST 2.0/legacy-token {token, userId}, both
 * answered in the v2 envelope (status, data, message, meta). A refresh gives new access and
 * refresh tokens (TokenResponse: accessToken, refreshToken) and the old ones stop working; the
 * legacy exchange gives the user as LegacyResponse with a fresh token. Unknown credentials answer
 * 401 with status false.
 */
class TokenApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        post("$API/2.0/token/refresh-token") { request ->
            val refresh = request.body["refreshToken"] as? String
            val user = data.users.firstOrNull { it.refreshToken == refresh }
                ?: return@post envelopeV2(null, "Invalid refresh token", status = false, code = 401)
            data.rotateTokens(user)
            envelopeV2(linkedMapOf("accessToken" to user.accessToken, "refreshToken" to user.refreshToken))
        }
        post("$API/2.0/legacy-token") { request ->
            val token = request.body["token"] as? String
            val userId = (request.body["userId"] as? Number)?.toInt()
            val user = data.users.firstOrNull { it.id == userId && it.legacyToken == token }
                ?: return@post envelopeV2(null, "Invalid legacy token", status = false, code = 401)
            data.rotateTokens(user)
            envelopeV2(legacyUser(user))
        }
    }

    private fun legacyUser(user: User): Map<String, Any?> = linkedMapOf(
        "id" to user.id,
        "firstName" to user.firstName,
        "lastName" to user.lastName,
        "email" to user.email,
        "phoneValidatedDate" to user.phoneValidatedDate,
        "phone" to user.phone,
        "referralCode" to user.referralCode,
        "referralCodeBlocked" to false,
        "status" to true,
        "fbId" to null,
        "totalOrders" to data.orders.count { it.userId == user.id },
        "token" to linkedMapOf(
            "value" to user.accessToken,
            "refreshToken" to user.refreshToken,
            "refreshTokenUrl" to "https://127.0.0.1:8765/api/2.0/token/refresh-token"
        ),
        "freeDeliveryDays" to if (user.freeDeliveryDays > 0) linkedMapOf("days" to user.freeDeliveryDays, "type" to "days") else null
    )
}
