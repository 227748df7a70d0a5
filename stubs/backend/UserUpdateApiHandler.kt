// Stand-in for the app's backend: app.network.api2.UserUpdateApi, DeleteAccountApi and
// AdvertisingPreferenceApi (the my-account screens).
package stubs.backend

/**
 * - POST 3.1/users/update {email, firstName, lastName}: changes the user's name and email and
 *   answers the user resource; a blank name, a bad email or one another user has is 422 FORM_ERROR.
 * - PUT 3.0/users/password {password, password_confirmation}: at least 6 characters and both equal,
 *   else 422 FORM_ERROR.
 * - POST 3.1/users/update-phone {phone, phonePrefix, token, type}: the phone just validated becomes
 *   the user's, validated now; a blank phone or one another user has is 422 FORM_ERROR.
 * - POST 3.1/users/update-send-advertising {send_advertising}: stores the choice.
 * - POST 3.1/users/delete-account: removes the user and its addresses; a user with an order in
 *   progress gets DELETE_ACCOUNT_ERROR in a 202 body (the app reads errors of a non-200 success as
 *   business errors).
 * Unknown token: 401.
 */
class UserUpdateApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        post("$API/3.1/users/update") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val first = (request.body["firstName"] as? String)?.trim().orEmpty()
            val last = (request.body["lastName"] as? String)?.trim().orEmpty()
            val email = (request.body["email"] as? String)?.trim().orEmpty()
            val detail = when {
                first.isEmpty() || last.isEmpty() -> "El nombre y el apellido son obligatorios"
                !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email) -> "El correo no es válido"
                data.users.any { it.id != user.id && it.email.equals(email, ignoreCase = true) } -> "El correo ya está registrado"
                else -> null
            }
            if (detail != null) return@post jsonApiError(422, "FORM_ERROR", "Form error", detail)
            user.firstName = first
            user.lastName = last
            user.email = email
            jsonApi(resource("users", user.id, linkedMapOf(
                "first_name" to user.firstName, "last_name" to user.lastName, "email" to user.email,
                "phone_validated_date" to user.phoneValidatedDate, "phone" to user.phone,
                "referral_code" to user.referralCode, "referral_code_blocked" to false, "status" to true,
                "fb_id" to null, "identity_type" to user.identityType, "identity_number" to user.identityNumber,
                "phone_prefix" to (data.country(user.countryId)?.phoneCode ?: ""),
                "total_orders" to data.orders.count { it.userId == user.id }, "send_advertising" to user.sendAdvertising
            )))
        }
        put("$API/3.0/users/password") { request ->
            val user = userOf(request) ?: return@put unauthorized()
            val password = request.body["password"] as? String ?: ""
            if (password.length < 6 || password != request.body["password_confirmation"]) {
                return@put jsonApiError(422, "FORM_ERROR", "Form error", "Passwords must match and have 6 or more characters")
            }
            user.password = password
            jsonApi(null)
        }
        post("$API/3.1/users/update-phone") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val phone = (request.body["phone"] as? String)?.trim().orEmpty()
            if (phone.isEmpty() || data.users.any { it.id != user.id && it.phone == phone }) {
                return@post jsonApiError(422, "FORM_ERROR", "Form error", "El teléfono ya está registrado")
            }
            user.phone = phone
            user.phoneValidatedDate = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
            jsonApi(null)
        }
        post("$API/3.1/users/update-send-advertising") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            user.sendAdvertising = request.body["send_advertising"] as? Boolean ?: user.sendAdvertising
            jsonApi(null)
        }
        post("$API/3.1/users/delete-account") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            if (data.orders.any { it.userId == user.id && it.inProgress }) {
                return@post jsonApiError(202, "DELETE_ACCOUNT_ERROR", "Orders in progress", "The user has orders in progress")
            }
            data.users.remove(user)
            data.account.addresses.removeIf { it.userId == user.id }
            jsonApi(null)
        }
    }
}
