// Stand-in for the app's backend: app.network.api2.OrderDetailApi, with the product lines
// of the orders (OrderLines) that the edit-order stand-in changes too.
package stubs.backend

import java.util.WeakHashMap

/** One product line of an order: a store product of the catalogue, how many, at what unit price and its status ("Fullfilled", as the server spells it). */
data class OrderLine(val product: CatalogProduct, var quantity: Int, val unitPrice: Double, val status: String = "Fullfilled")

/**
 * The product lines of each order of a running stand-in, made on first use from the order's
 * productIds: the n-th product id names the n-th catalogue product of the order's store (one of
 * each); a store without a catalogue gives no lines.
 */
object OrderLines {
    private val catalog = StoreCatalog.seed()
    private val lines = WeakHashMap<BackendData, HashMap<Int, MutableList<OrderLine>>>()
    private val placed = WeakHashMap<BackendData, HashMap<Int, Double>>()

    fun storeProducts(storeId: Int): List<CatalogProduct> = catalog.products.filter { it.storeId == storeId }

    /** An order line's product as the "storeProduct" resource that the order detail and help-center answers include. */
    fun storeProductResource(p: CatalogProduct) = resource("storeProduct", p.id, linkedMapOf(
        "slug" to p.slug, "special_price" to p.specialPrice, "price" to p.price, "store_id" to p.storeId,
        "discount_percentage" to p.discountPercentage?.toInt(), "quantity_special_price" to p.quantitySpecialPrice,
        "has_warning" to p.hasWarning, "sponsored" to p.sponsored, "pum" to null, "volume" to p.volume, "weight" to p.weight
    ))

    @Synchronized
    fun of(data: BackendData, order: Order): MutableList<OrderLine> = lines.getOrPut(data) { HashMap() }.getOrPut(order.id) {
        val products = storeProducts(order.storeId)
        order.productIds.mapNotNull { products.getOrNull(it - 1) }
            .map { OrderLine(it, 1, it.specialPrice ?: it.price) }.toMutableList()
            .also { placed.getOrPut(data) { HashMap() }[order.id] = it.sumOf { l -> l.unitPrice * l.quantity } }
    }

    /** The order's subtotal with [lines] in place of the lines it was placed with. */
    @Synchronized
    fun subtotal(data: BackendData, order: Order, lines: List<OrderLine> = of(data, order)): Double {
        of(data, order)
        return order.subtotal - placed.getValue(data).getValue(order.id) + lines.sumOf { it.unitPrice * it.quantity }
    }
}

/**
 * - GET 3.0/detail/order/{orderId}: the token user's order as a JSON:API resource
 *   (OrderDetailResponse), its lines as "products" included resources with their "storeProduct"
 *   and the order's "store". Unknown token: 401; an order of another user: 404 ORDER_NOT_FOUND.
 * - GET 3.1/order/{orderId}/payment-track-status: the charge of an order paid by card
 *   (PaymentStateAttributesResponse: SUCCESS, CARD_CHARGE_DONE once it is enlisted or later,
 *   PENDING before); an order paid otherwise has no payment track: 404.
 */
class OrderDetailApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.0/detail/order/{orderId}") { request -> userOrder(request)?.let { detail(it) } ?: notFound(request) }
        get("$API/3.1/order/{orderId}/payment-track-status") { request ->
            val order = userOrder(request) ?: return@get notFound(request)
            if (order.paymentMethod != "credit_card") return@get jsonApiError(404, "PAYMENT_NOT_FOUND", "Sin pago", "Order ${order.id} has no payment track")
            val charged = OrderStatusApiHandler.STEPS.indexOf(order.status) >= OrderStatusApiHandler.STEPS.indexOf("enlisted")
            jsonApi(resource("paymentTrackStatus", order.id, linkedMapOf(
                "alert" to "", "description" to "", "title" to "",
                "payment_status" to (if (charged) "SUCCESS" else "PENDING"),
                "payment_status_type" to (if (charged) "CARD_CHARGE_DONE" else "ORDER_WITHOUT_PAYMENT_STATUS_TRACK"),
                "value" to order.total
            )))
        }
    }

    private fun userOrder(request: StandInRequest): Order? {
        val user = userOf(request) ?: return null
        return data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
    }

    private fun notFound(request: StandInRequest) = if (userOf(request) == null) unauthorized()
        else jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")

    private fun detail(order: Order): okhttp3.mockwebserver.MockResponse {
        val store = data.store(order.storeId)!!
        val lines = OrderLines.of(data, order)
        val date = "${order.date}T${order.time.substringBefore(" -")}:00Z"
        val attributes = linkedMapOf<String, Any?>(
            "reference" to order.reference, "status" to OrdersListApiHandler.realStatus(order.status),
            "store_id" to order.storeId, "zone_id" to store.zoneId, "total_products" to lines.sumOf { it.quantity },
            "total_amount" to OrderLines.subtotal(data, order) + order.deliveryAmount - order.discount, "delivery_time" to order.time, "shifts" to order.time,
            "subtotal" to OrderLines.subtotal(data, order), "delivery_amount" to order.deliveryAmount, "discount_amount" to order.discount,
            "payment_method" to order.paymentMethod, "source" to "app", "user_address" to "Calle 100 # 15-20",
            "store_name" to store.title, "is_express" to store.isExpress, "credit_card_info" to null, "hash_code" to "h${order.id}",
            "user_address_latitude" to "${store.latitude}", "user_address_longitude" to "${store.longitude}",
            "date_utc" to date, "delivery_date_utc" to date, "management_date_utc" to null, "model" to store.model
        )
        val included = lines.flatMap { line ->
            val p = line.product
            listOf(
                resource("products", p.id, linkedMapOf(
                    "unit_price" to line.unitPrice, "total_price" to line.unitPrice * line.quantity,
                    "quantity_cart_original" to line.quantity, "quantity_cart" to line.quantity, "type_product" to "PRODUCT",
                    "status" to line.status, "id_store_product" to p.id,
                    "detail_product" to linkedMapOf("name" to p.name, "type" to "Producto", "description" to p.description,
                        "quantity_product" to p.quantity, "unit" to p.unit, "image" to "https://img.velrevo.example/products/${p.slug}.png")
                ), linkedMapOf("storeProduct" to relation("storeProduct", p.id))),
                OrderLines.storeProductResource(p)
            )
        } + resource("store", store.id, StoresApiHandler.attributes(store))
        return jsonApi(resource("orderDetail", order.id, attributes), included)
    }
}
