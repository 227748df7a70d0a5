// Stand-in for the app's backend: app.network.api2.CreditsApi.
package stubs.backend

/**
 * - GET 2.0/credits?country_id=: v2 envelope with CreditsResponse {available}, the sum of the
 *   user's unexpired credits in that country.
 * - GET 3.1/users/credits-history?country_code=: JSON:API array of CreditsHistoryResponse; none
 *   answers 404 CODE_USER_CREDITS_NOT_FOUND.
 * Unknown token: 401.
 */
class CreditsApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/2.0/credits") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val countryId = request.queryInt("country_id")
            val available = data.creditMovements
                .filter { it.userId == user.id && it.countryId == countryId && !it.expired }
                .sumOf { it.currentAmount }
            envelopeV2(mapOf("available" to available))
        }
        get("$API/3.1/users/credits-history") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val country = data.countryByCode(request.query("country_code"))
            val movements = data.creditMovements.filter { it.userId == user.id && it.countryId == country?.id }
            if (movements.isEmpty()) {
                return@get jsonApiError(404, "CODE_USER_CREDITS_NOT_FOUND", "Sin créditos", "No credits for this user")
            }
            jsonApi(
                movements.mapIndexed { i, m ->
                    resource(
                        "creditsHistory", i + 1,
                        linkedMapOf(
                            "country_id" to m.countryId, "current_amount" to m.currentAmount,
                            "expiration_day" to m.expirationDay, "expired" to m.expired, "extra" to emptyList<Any>(),
                            "initial_amount" to m.initialAmount, "message_code" to m.messageCode
                        )
                    )
                },
                included = null
            )
        }
    }
}
