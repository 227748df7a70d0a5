// Stand-in for the app's backend: app.network.api2.LoginApi and RegisterApi.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * - POST 3.0/login {email, password}: the user with that email and password, as a JSON:API "users"
 *   resource with its "token" (and "freeDeliveryDays") in included; new tokens on each login.
 *   Blank fields: 422 FORM_ERROR; wrong email or password: 400 INVALID_CREDENTIALS.
 * - POST 3.0/social {phone, phonePrefix, type}: logs in the user of that phone once a PIN sent to it
 *   was verified (PinApiHandler; else 422 PHONE_NUMBER_ERROR_INFOBIP_NOT_VERIFIED). {facebookId,
 *   token}: Facebook sign-in is not served, so no user is found by it. No such user: 404
 *   EMAIL_OR_ID_NOT_FOUND_DB, and the app goes on to register.
 * - POST 3.0/register {firstName, lastName, email, phonePrefix, phone, password, type, phoneCode}:
 *   a new user (422 FORM_ERROR on a blank name, a bad email or a used email or phone).
 */
class LoginApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        post("$API/3.0/login") { request ->
            val email = (request.body["email"] as? String)?.trim().orEmpty()
            val password = request.body["password"] as? String ?: ""
            if (email.isEmpty() || password.isEmpty()) {
                return@post jsonApiError(422, "FORM_ERROR", "Form error", "Email and password are required")
            }
            val user = data.users.firstOrNull { it.email.equals(email, ignoreCase = true) && it.password == password }
                ?: return@post jsonApiError(400, "INVALID_CREDENTIALS", "Invalid credentials", "Email or password is wrong")
            loginDocument(data.rotateTokens(user))
        }
        post("$API/3.0/social") { request ->
            val facebookId = request.body["facebookId"] as? String
            if (facebookId != null) {
                return@post errorV3(404, "EMAIL_OR_ID_NOT_FOUND_DB", "User not registered", "No user with this Facebook account")
            }
            val phone = request.body["phone"] as? String ?: ""
            val prefix = request.body["phonePrefix"] as? String ?: ""
            if (phone.isBlank()) return@post errorV3(422, "FORM_ERROR", "Form error", "The phone is required")
            if (!data.account.verifiedPhones.remove(prefix + phone)) {
                return@post errorV3(422, "PHONE_NUMBER_ERROR_INFOBIP_NOT_VERIFIED", "Not verified", "The phone number was not verified")
            }
            val user = data.users.firstOrNull { it.phone == phone }
            if (user == null) {
                // The verification holds for the registration that follows.
                data.account.verifiedPhones += prefix + phone
                return@post errorV3(404, "EMAIL_OR_ID_NOT_FOUND_DB", "User not registered", "No user with this phone")
            }
            loginDocument(data.rotateTokens(user))
        }
        post("$API/3.0/register") { request ->
            val b = request.body
            val first = (b["firstName"] as? String)?.trim().orEmpty()
            val last = (b["lastName"] as? String)?.trim().orEmpty()
            val email = (b["email"] as? String)?.trim().orEmpty()
            val phone = (b["phone"] as? String)?.trim().orEmpty()
            val detail = when {
                first.isEmpty() || last.isEmpty() -> "El nombre y el apellido son obligatorios"
                !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email) -> "El correo no es válido"
                data.users.any { it.email.equals(email, ignoreCase = true) } -> "El correo ya está registrado"
                phone.isNotEmpty() && data.users.any { it.phone == phone } -> "El teléfono ya está registrado"
                else -> null
            }
            if (detail != null) return@post errorV3(422, "FORM_ERROR", "Form error", detail)
            val id = (data.users.maxOfOrNull { it.id } ?: 0) + 1
            val country = data.countries.firstOrNull { it.phoneCode.trimStart('+') == (b["phonePrefix"] as? String)?.trimStart('+') }
            val user = User(
                id, first, last, email, phone, b["password"] as? String ?: "", "", "", "legacy-$id",
                "${first.uppercase().take(4)}$id", country?.id ?: 1, acceptedPolicyVersion = 0,
                phoneValidatedDate = if (phone.isEmpty()) null else "2024-05-02 10:00:00"
            )
            data.users += user
            loginDocument(data.rotateTokens(user))
        }
    }

    private fun errorV3(status: Int, code: String, title: String, detail: String): MockResponse =
        jsonResponse(status, mapOf("errors" to listOf(linkedMapOf("status" to status.toString(), "code" to code, "title" to title, "detail" to detail))))

    /** The login document (LoginResponseAttributes, LoginResponseRelationships and the included token). */
    private fun loginDocument(user: User): MockResponse {
        val country = data.country(user.countryId)
        val tokenId = "token-${user.id}"
        val relationships = linkedMapOf<String, Any?>("token" to relation("token", tokenId))
        val included = mutableListOf<Any?>(
            resource("token", tokenId, linkedMapOf(
                "value" to user.accessToken, "refresh_token" to user.refreshToken,
                "refresh_token_url" to "https://127.0.0.1:8765/api/2.0/token/refresh-token"
            ))
        )
        if (user.freeDeliveryDays > 0) {
            relationships["freeDeliveryDays"] = relation("freeDeliveryDays", "fd-${user.id}")
            included += resource("freeDeliveryDays", "fd-${user.id}", linkedMapOf("days" to user.freeDeliveryDays, "type" to "days"))
        }
        return jsonApi(
            resource(
                "users", user.id,
                linkedMapOf(
                    "first_name" to user.firstName, "last_name" to user.lastName, "email" to user.email,
                    "phone_validated_date" to user.phoneValidatedDate, "phone" to user.phone,
                    "referral_code" to user.referralCode, "referral_code_blocked" to false, "status" to true,
                    "fb_id" to null, "identity_type" to user.identityType, "identity_number" to user.identityNumber,
                    "phone_prefix" to (country?.phoneCode ?: ""), "total_orders" to data.orders.count { it.userId == user.id },
                    "send_advertising" to user.sendAdvertising
                ),
                relationships
            ),
            included = included
        )
    }
}
