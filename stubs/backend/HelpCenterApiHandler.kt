// Stand-in for the app's backend: app.network.api2.HelpCenterApi, the help center menu
// of an order.
package stubs.backend

/**
 * GET 3.0/help-center/get-menu/{orderId}: the options of the token user's order as a JSON:API array
 * of HelpCenterMenuOption (text; disabled_for_email false for an option that its own screen handles,
 * true for one sent to support by mail). Which options an order has follows its status: before it
 * leaves the store, changing the delivery time, the payment method or the products and cancelling it;
 * on its way, a late order and a problem with the courier; delivered, problems with the products, a
 * wrong charge and an order that never arrived; cancelled, why it was. A refund is offered for an
 * order paid by card once delivered or cancelled. A coupon, the billing data, the chat and other
 * requests are always there. Unknown token: 401; an order of another user: 404 ORDER_NOT_FOUND.
 *
 * GET 3.1/help/last-user-order?cityId=: the token user's latest order (by date, then id) from a store
 * of that city, as a LastUserOrderResponseAttributes resource with its lines ("products", each with
 * its "storeProduct") and its "store" related and included. No order there: 404 ORDER_NOT_FOUND.
 */
class HelpCenterApiHandler(data: BackendData) : ApiHandler(data) {
    private val texts = mapOf(
        1 to "Mi pedido está retrasado", 2 to "Cambiar horario de entrega", 3 to "Cambiar método de pago",
        4 to "Olvidé agregar un cupón", 5 to "Factura a nombre de empresa", 6 to "Cancelar pedido",
        7 to "Otra solicitud", 8 to "Agregar o quitar productos", 9 to "Chatear con un asesor",
        10 to "Problema con mis productos", 11 to "¿Por qué cancelaron mi pedido?", 12 to "Me cobraron un valor incorrecto",
        13 to "Mi pedido nunca llegó", 14 to "Problema con el repartidor", 15 to "Solicitar reembolso"
    )
    private val ownScreen = setOf(2, 3, 6, 8, 9, 15)

    init {
        get("$API/3.0/help-center/get-menu/{orderId}") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
            jsonApi(options(order).map { resource("helpCenterMenu", it, linkedMapOf("disabled_for_email" to (it !in ownScreen), "text" to texts[it])) })
        }
        get("$API/3.1/help/last-user-order") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val cityId = request.queryInt("cityId")
            val order = data.orders.filter { it.userId == user.id && data.store(it.storeId)?.cityId == cityId }
                .maxWithOrNull(compareBy<Order>({ it.date }, { it.id }))
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "No order of user ${user.id} in city $cityId")
            lastOrder(order)
        }
    }

    private fun lastOrder(order: Order): okhttp3.mockwebserver.MockResponse {
        val store = data.store(order.storeId)!!
        val lines = OrderLines.of(data, order)
        val subtotal = OrderLines.subtotal(data, order, lines)
        val attributes = linkedMapOf<String, Any?>(
            "date" to order.date, "delivery_amount" to order.deliveryAmount, "discount" to order.discount,
            "payment_method" to order.paymentMethod, "real_status" to OrdersListApiHandler.realStatus(order.status),
            "reference" to order.reference, "shifts" to order.time, "status" to order.status, "subtotal" to subtotal,
            "time" to order.time, "total" to subtotal + order.deliveryAmount - order.discount,
            "total_products" to lines.sumOf { it.quantity }
        )
        val included = lines.flatMap { line ->
            val p = line.product
            listOf(
                resource("products", p.id, linkedMapOf(
                    "unit_price" to line.unitPrice, "total_price" to line.unitPrice * line.quantity,
                    "quantity_cart_original" to line.quantity, "quantity_cart" to line.quantity, "status" to line.status,
                    "id_store_product" to p.id, "name" to p.name, "type" to "Producto", "quantity_product" to p.quantity.toString(),
                    "unit" to p.unit, "image" to "https://img.velrevo.example/products/${p.slug}.png"
                ), linkedMapOf("storeProduct" to relation("storeProduct", p.id))),
                OrderLines.storeProductResource(p)
            )
        } + resource("store", store.id, StoresApiHandler.attributes(store))
        val relationships = linkedMapOf<String, Any?>(
            "products" to relations("products", lines.map { it.product.id }), "store" to relation("store", store.id))
        return jsonApi(resource("lastUserOrder", order.id, attributes, relationships), included)
    }

    private fun options(order: Order): List<Int> {
        val byStatus = when (order.status) {
            in CancelOrderApiHandler.CANCELABLE -> listOf(2, 3, 6, 8)
            "on_the_way", "arrived" -> listOf(1, 14)
            "delivered" -> listOf(10, 12, 13)
            "cancelled" -> listOf(11)
            else -> emptyList()
        }
        val refund = if (order.paymentMethod == "credit_card" && order.status in setOf("delivered", "cancelled")) listOf(15) else emptyList()
        return byStatus + refund + listOf(4, 5, 9, 7)
    }
}
