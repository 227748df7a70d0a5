// Stand-in for the app's backend: app.network.api2.CouponsApi (promotional codes).
package stubs.backend

/**
 * POST 3.1/stores/{storeId}/promotional-codes with a CouponsRequest (code, cart) and the user's
 * token: a known coupon (CartCheckoutData.coupons, any case) answers its amount, at most what the
 * cart's products cost after their special prices; an unknown one answers 422 INVALID_COUPON.
 */
class CouponsApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        post("$API/3.1/stores/{storeId}/promotional-codes") { request ->
            val user = userOf(request) ?: return@post unauthorized()
            val store = data.store(request.pathInt("storeId"))
                ?: return@post jsonApiError(404, "NOT_FOUND_DATA", "Tienda no encontrada", "Unknown store")
            val code = request.body["code"] as? String
            val coupon = data.cartCheckout.coupons.firstOrNull { it.code.equals(code, ignoreCase = true) }
                ?: return@post jsonApiError(422, "INVALID_COUPON", "Cupón no válido", "El cupón $code no es válido")
            val amount = minOf(coupon.amount, CartTotals.of(data, store, request.body, user).productsAmount)
            jsonApi(resource("promotionalCode", coupon.code, linkedMapOf("type" to "amount", "amount" to amount)))
        }
    }
}
