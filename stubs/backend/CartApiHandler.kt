// Stand-in for the app's backend: app.network.api2.CartApi and ColombiaBagTaxApi.
// validate-updated-prices checks the cart's prices against the store catalogue (StoreCatalog.seed()).
package stubs.backend

/**
 * Totals of a cart, computed from the products the app sends (CartTotalsRequest):
 * - sub_total: every unit at its full price; discount: the savings of the units at special price,
 *   a known coupon ("code") and, with useCredits, the user's available credits (at most what is left);
 * - delivery_amount: the store's fee, none when sub_total less savings reaches the store's
 *   free-delivery amount;
 * - total = sub_total - discount + delivery_amount; total_products: units.
 */
class CartTotals(val subTotal: Double, val savings: Double, val couponDiscount: Double, val credits: Double, val delivery: Double, val units: Int) {
    val discount: Double get() = savings + couponDiscount + credits
    val total: Double get() = subTotal - discount + delivery
    /** What the products cost after their special prices (the amount the minimum order counts). */
    val productsAmount: Double get() = subTotal - savings

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun of(data: BackendData, store: Store, body: Map<String, Any?>, user: User?): CartTotals {
            val items = (body["cart"] as? List<Map<String, Any?>>).orEmpty()
            var subTotal = 0.0
            var savings = 0.0
            var units = 0
            for (item in items) {
                val full = (item["fullPrice"] as? Number)?.toDouble() ?: 0.0
                val special = (item["specialPrice"] as? Number)?.toDouble() ?: full
                val atFull = (item["quantityFullPrice"] as? Number)?.toInt() ?: 0
                val atSpecial = (item["quantitySpecialPrice"] as? Number)?.toInt() ?: 0
                subTotal += full * (atFull + atSpecial)
                savings += (full - special) * atSpecial
                units += atFull + atSpecial
            }
            val extra = data.cartCheckout
            val coupon = extra.coupons.firstOrNull { it.code.equals(body["code"] as? String, ignoreCase = true) }
            val couponDiscount = minOf(coupon?.amount ?: 0.0, subTotal - savings)
            val delivery = if (subTotal - savings >= store.minimumOrderAmountFreeDelivery) 0.0 else extra.deliveryFees[store.id] ?: 0.0
            val left = subTotal - savings - couponDiscount + delivery
            val credits = if (body["useCredits"] == true && user != null) {
                val available = data.creditMovements
                    .filter { it.userId == user.id && it.countryId == data.city(store.cityId)?.countryId && !it.expired }
                    .sumOf { it.currentAmount }
                minOf(available, left)
            } else 0.0
            return CartTotals(subTotal, savings, couponDiscount, credits, delivery, units)
        }
    }
}

class CartApiHandler(data: BackendData) : ApiHandler(data) {
    private val catalog = StoreCatalog.seed()

    init {
        // 204 when every line still sells at the prices sent; else 409 with one error a line:
        // PRODUCT_NOT_VALID (gone from the store) or PRODUCT_PRICE_CHANGED (with the prices now).
        post("$API/3.0/stores/{storeId}/carts/validate-updated-prices") { request ->
            userOf(request) ?: return@post unauthorized()
            val storeId = request.pathInt("storeId")
            @Suppress("UNCHECKED_CAST")
            val errors = (request.body["cart"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { line ->
                val id = (line["id"] as? Number)?.toLong()
                val product = catalog.products.firstOrNull { it.id == id && it.storeId == storeId && it.available }
                    ?: return@mapNotNull linkedMapOf("status" to "409", "code" to "PRODUCT_NOT_VALID", "title" to "Producto no disponible",
                        "detail" to "Un producto de tu carrito ya no está disponible", "source" to mapOf("data" to mapOf("id" to id)))
                val special = (line["specialPrice"] as? Number)?.toDouble() ?: 0.0
                if ((line["fullPrice"] as? Number)?.toDouble() == product.price && special == (product.specialPrice ?: 0.0)) null
                else linkedMapOf("status" to "409", "code" to "PRODUCT_PRICE_CHANGED", "title" to "Precio actualizado",
                    "detail" to "El precio de ${product.name} cambió",
                    "source" to mapOf("data" to linkedMapOf("id" to product.id, "price" to product.price,
                        "special_price" to product.specialPrice, "quantity_special_price" to product.quantitySpecialPrice)))
            }
            if (errors.isEmpty()) okhttp3.mockwebserver.MockResponse().setResponseCode(204) else jsonResponse(409, mapOf("errors" to errors))
        }
        post("$API/3.1/stores/{storeId}/carts/totals") { request ->
            val store = data.store(request.pathInt("storeId"))
                ?: return@post jsonApiError(404, "NOT_FOUND_DATA", "Tienda no encontrada", "Unknown store")
            val totals = CartTotals.of(data, store, request.body, userOf(request))
            jsonApi(
                resource(
                    "cartTotals", store.id,
                    linkedMapOf(
                        "delivery_amount" to totals.delivery, "discount" to totals.discount,
                        "sub_total" to totals.subTotal, "total" to totals.total, "total_products" to totals.units
                    )
                )
            )
        }
        get("$API/3.1/stores/{storeId}/products/colombia-bag-tax") { request ->
            userOf(request) ?: return@get unauthorized()
            val storeId = request.pathInt("storeId")
            val tax = data.cartCheckout.bagTax[storeId]
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Sin impuesto", "The store charges no bag tax")
            jsonApi(
                resource(
                    "storeProduct", 9000 + storeId!!,
                    linkedMapOf(
                        "delivery_discount_amount" to null, "description" to "Impuesto a las bolsas plásticas",
                        "discount_percentage" to null, "has_warning" to false, "image_app_url" to "",
                        "image_large_url" to "", "image_medium_url" to "", "image_small_url" to "",
                        "is_best_price" to false, "name" to "Bolsa plástica", "price" to tax.toString(),
                        "public_price" to tax.toString(), "pum" to emptyList<String>(), "quantity" to "1",
                        "quantity_special_price" to null, "special_price" to null, "sponsored" to false,
                        "store_id" to storeId, "type_product" to "bag_tax", "unit" to "und", "volume" to 0, "weight" to 0
                    )
                )
            )
        }
    }
}
