// Stand-in for the app's backend: app.network.api2.UserApi.
package stubs.backend

/**
 * - GET 3.0/users/me?include=freeDeliveryDays: the token's user. UserRepository reads it with the
 *   list mapper, so "data" is an array of one UserResponse resource, with the "freeDeliveryDays"
 *   relationship and its entry in "included" (FreeDeliveryIncluded: days, type). Unknown token: 401.
 * - GET 3.0/users/last-order-for-review: the token user's last delivered order that nobody has scored
 *   (save-score or rate-order), as a v3 single resource (LastOrderForReviewResponse: status,
 *   management_date, the end of its delivery slot as "yyyy-MM-dd HH:mm:ss"); none: 404 EMPTY_ORDER.
 *   Unknown token: 401.
 * - POST 2.0/users/send-reminder {email}: v2 envelope; an unknown email answers 404 with status false.
 */
class UserApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.0/users/me") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val orders = data.orders.filter { it.userId == user.id }
            val freeDeliveryId = "fd-${user.id}"
            jsonApi(
                listOf(
                    resource(
                        "users", user.id,
                        linkedMapOf(
                            "first_name" to user.firstName, "last_name" to user.lastName, "email" to user.email,
                            "phone_validated_date" to user.phoneValidatedDate, "phone" to user.phone,
                            "referral_code" to user.referralCode, "referral_code_blocked" to false, "status" to true,
                            "fb_id" to null, "identity_type" to user.identityType, "identity_number" to user.identityNumber,
                            "total_orders" to orders.size, "send_advertising" to user.sendAdvertising,
                            "total_orders_delivered" to orders.count { it.status == "delivered" }
                        ),
                        mapOf("freeDeliveryDays" to relation("freeDeliveryDays", freeDeliveryId))
                    )
                ),
                included = if (request.query("include")?.contains("freeDeliveryDays") == true) listOf(
                    resource(
                        "freeDeliveryDays", freeDeliveryId,
                        linkedMapOf("days" to user.freeDeliveryDays, "type" to if (user.freeDeliveryDays > 0) "days" else null)
                    ) - "relationships"
                ) else null
            )
        }
        get("$API/3.0/users/last-order-for-review") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders
                .filter { it.userId == user.id && it.status == "delivered" && it.id !in data.scoredOrderIds }
                .maxByOrNull { it.date + it.time.substringAfterLast(' ') }
                ?: return@get jsonApiError(404, "EMPTY_ORDER", "Sin pedidos", "No tienes pedidos por calificar")
            jsonApi(resource("orders", order.id, linkedMapOf(
                "status" to order.status, "management_date" to "${order.date} ${order.time.substringAfterLast(' ')}:00")))
        }
        post("$API/2.0/users/send-reminder") { request ->
            val email = request.body["email"] as? String
            if (data.users.none { it.email.equals(email, ignoreCase = true) }) {
                envelopeV2(null, "No encontramos una cuenta con ese correo", status = false, code = 404)
            } else {
                envelopeV2(null, "Te enviamos un correo a $email")
            }
        }
    }
}
