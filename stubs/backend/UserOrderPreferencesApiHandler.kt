// Stand-in for the app's backend: app.network.api2.UserOrderPreferencesApi (the user's
// order preferences that the checkout starts from).
package stubs.backend

/**
 * GET 3.1/users/user-order-preferences with the user's token: the identity document the user keeps,
 * and the payment method of the user's last order (with the user's first saved card when that
 * method was the credit card); a user with no order yet has no payment method.
 */
class UserOrderPreferencesApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/users/user-order-preferences") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val method = data.orders.lastOrNull { it.userId == user.id }?.paymentMethod
            val card = data.cartCheckout.cards.firstOrNull { it.userId == user.id }
                ?.takeIf { method == CheckoutApiHandler.CREDIT_CARD }
            jsonApi(
                resource(
                    "userOrderPreferences", user.id,
                    linkedMapOf(
                        "identity_name" to "${user.firstName} ${user.lastName}",
                        "identity_number" to user.identityNumber,
                        "identity_type_diminutive" to user.identityType,
                        "identity_type_name" to user.identityType,
                        "payment_method" to method?.let { mapOf("id" to it, "text" to it, "image" to null) },
                        "credit_card" to card?.let {
                            mapOf("id" to it.id.toString(), "installments" to 1, "last_four" to it.lastFour, "type" to it.type)
                        }
                    )
                )
            )
        }
    }
}
