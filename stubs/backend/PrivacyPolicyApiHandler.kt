// Stand-in for the app's backend: app.network.api2.PrivacyPolicyApi (product services client).
package stubs.backend

/**
 * GET user-policy-validate/v1 and POST user-policy-update/v1, both with the authorization and
 * X-Velrevo-Country headers. Both answer 200 with no data when all is well (the app's
 * mapToResponseJsonApiCompletable reads only the status). An outdated policy is a business error:
 * status 202 with a USER_POLICY_OUTDATED error (UserPrivacyPolicyUseCase looks for
 * UserPolicyOutdatedError inside a BusinessException, which only non-200 2xx statuses give).
 * An unknown token answers 401, which the app's token retry handles.
 */
class PrivacyPolicyApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$PRODUCT_SERVICES/user-policy-validate/v1") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val country = countryOf(request) ?: return@get unknownCountry(request)
            if (user.acceptedPolicyVersion < country.policyVersion) {
                jsonApiError(
                    202, "USER_POLICY_OUTDATED", "Políticas actualizadas",
                    "Debes aceptar la versión ${country.policyVersion} de las políticas de privacidad de ${country.name}."
                )
            } else {
                jsonResponse(200, mapOf("data" to mapOf("accepted" to true, "version" to user.acceptedPolicyVersion)))
            }
        }
        post("$PRODUCT_SERVICES/user-policy-update/v1") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val country = countryOf(request) ?: return@post unknownCountry(request)
            val deviceId = request.body["deviceId"] as? String
            if (deviceId.isNullOrBlank()) {
                return@post jsonApiError(422, "FORM_ERROR", "Datos inválidos", "deviceId is required")
            }
            user.acceptedPolicyVersion = country.policyVersion
            jsonResponse(200, mapOf("data" to mapOf("accepted" to true, "version" to user.acceptedPolicyVersion)))
        }
    }

    private fun countryOf(request: StandInRequest): Country? = data.countryByCode(request.countryCode)

    private fun unknownCountry(request: StandInRequest) =
        jsonApiError(404, "NOT_FOUND_DATA", "Country not found", "Unknown country ${request.countryCode}")
}
