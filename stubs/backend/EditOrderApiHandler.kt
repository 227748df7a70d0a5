// Stand-in for the app's backend: app.network.api2.EditOrderApi (add and remove products
// of a placed order), on the order lines that OrderDetailApiHandler serves.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

/**
 * POST 3.1/help-center/add-remove-products/carts/totals and .../confirm-order with an
 * EditOrderRequest {orderId, cart: [{id, fullPrice, specialPrice, quantityFullPrice,
 * quantitySpecialPrice}], removeCart: [{id, quantity}], removeDiscount, campaignPrizeIds}: the
 * totals of the token user's order with those products added (each at the prices it is sent with)
 * and removed, as a JSON:API resource (EditOrderResponseAttributes); confirm-order also changes the
 * order's lines. Unknown token: 401; an order of another user: 404 ORDER_NOT_FOUND; an order
 * already on its way, delivered or cancelled: 422 ORDER_NOT_EDITABLE; a product to remove that the
 * order lacks, or more units than it holds: 422 FORM_ERROR. A campaign of the order's store with a
 * minimum that the placed order fell short of and the edited one reaches is won: a "campaignPrizes"
 * resource (AlraVoWonIncluded, id the campaign's); one that the placed order reached and the edited
 * one falls under answers 202 CODE_CAMPAIGN_INVALID when campaignPrizeIds is empty or holds its id
 * (the summary asks first with the campaigns it has told of, none, then with those it has not).
 */
class EditOrderApiHandler(data: BackendData) : ApiHandler(data) {
    private val campaigns = ChangePaymentMethodApiHandler.seed()

    init {
        post("$API/3.1/help-center/add-remove-products/carts/totals") { edit(it, confirm = false) }
        post("$API/3.1/help-center/add-remove-products/confirm-order") { edit(it, confirm = true) }
    }

    private fun edit(request: StandInRequest, confirm: Boolean): MockResponse {
        val user = userOf(request) ?: return unauthorized()
        val orderId = (request.body["orderId"] as? Number)?.toInt()
        val order = data.orders.firstOrNull { it.id == orderId && it.userId == user.id }
            ?: return jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order $orderId")
        if (order.status !in CancelOrderApiHandler.CANCELABLE) {
            return jsonApiError(422, "ORDER_NOT_EDITABLE", "El pedido ya no se puede modificar", "Order ${order.id} is ${order.status}")
        }
        val lines = OrderLines.of(data, order).map { it.copy() }.toMutableList()
        for (removed in (request.body["removeCart"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()) {
            val id = (removed["id"] as? Number)?.toLong()
            val quantity = (removed["quantity"] as? Number)?.toInt() ?: 0
            val line = lines.firstOrNull { it.product.id == id }
            if (line == null || quantity > line.quantity) {
                return jsonApiError(422, "FORM_ERROR", "Producto inválido", "Order ${order.id} has no $quantity of product $id")
            }
            line.quantity -= quantity
        }
        lines.removeAll { it.quantity == 0 }
        val products = OrderLines.storeProducts(order.storeId)
        for (added in (request.body["cart"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()) {
            val product = products.firstOrNull { it.id == (added["id"] as? Number)?.toLong() }
                ?: return jsonApiError(422, "FORM_ERROR", "Producto inválido", "Unknown product ${added["id"]} in store ${order.storeId}")
            val full = (added["quantityFullPrice"] as? Number)?.toInt() ?: 0
            val special = (added["quantitySpecialPrice"] as? Number)?.toInt() ?: 0
            val fullPrice = (added["fullPrice"] as? Number)?.toDouble() ?: product.price
            val specialPrice = (added["specialPrice"] as? Number)?.toDouble() ?: fullPrice
            if (full > 0) lines += OrderLine(product, full, fullPrice)
            if (special > 0) lines += OrderLine(product, special, specialPrice)
        }
        val placed = OrderLines.subtotal(data, order)
        val subtotal = OrderLines.subtotal(data, order, lines)
        val asked = (request.body["campaignPrizeIds"] as? List<*>).orEmpty().map { (it as? Number)?.toInt() }
        val ranked = campaigns.filter { it.storeId == order.storeId && it.minimumOrderAmount != null }
        ranked.firstOrNull { placed >= it.minimumOrderAmount!! && subtotal < it.minimumOrderAmount && (asked.isEmpty() || it.id in asked) }
            ?.let { return ChangePaymentMethodApiHandler.campaignInvalid(it) }
        val won = ranked.filter { placed < it.minimumOrderAmount!! && subtotal >= it.minimumOrderAmount }
        if (confirm) OrderLines.of(data, order).apply { clear(); addAll(lines) }
        val discount = if (request.body["removeDiscount"] == true) 0.0 else order.discount
        return jsonApi(
            resource("editOrder", order.id, linkedMapOf(
                "delivery_amount" to order.deliveryAmount, "discount" to discount,
                "sub_total" to subtotal, "total" to subtotal + order.deliveryAmount - discount
            ), mapOf("campaignPrizes" to relations("campaignPrizes", won.map { it.id }))),
            ChangePaymentMethodApiHandler.wonPrizes(won)
        )
    }
}
