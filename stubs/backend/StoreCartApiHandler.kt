// Stand-in for the app's backend: app.network.api2.StoreCartApi, the cart that repeating
// an order fills (J15, J16 reorder).
package stubs.backend

/**
 * GET 3.1/stores/{storeId}/order/{orderId}/cart?zoneId=: the products of the token user's order
 * that the store sells and has available now, each as a "storeProduct" resource
 * (ProductsCartFromOrderResponse) with the quantity of its order line in quantity_cart and its
 * department and shelf. None of them available: the business error 202 CODE_CART_PRODUCT_NOT_AVAILABLE
 * (the app reads business errors from 2xx bodies; a 4xx one is a client error it retries). Unknown
 * token: 401; an order of another user: 404 ORDER_NOT_FOUND; an unknown store: 404.
 */
class StoreCartApiHandler(data: BackendData) : ApiHandler(data) {
    private val catalog = StoreCatalog.seed()

    init {
        get("$API/3.1/stores/{storeId}/order/{orderId}/cart") { request ->
            val user = userOf(request) ?: return@get unauthorized()
            val order = data.orders.firstOrNull { it.id == request.pathInt("orderId") && it.userId == user.id }
                ?: return@get jsonApiError(404, "ORDER_NOT_FOUND", "Pedido no encontrado", "Unknown order ${request.path("orderId")}")
            val store = data.store(request.pathInt("storeId"))
                ?: return@get jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")
            val lines = OrderLines.of(data, order).mapNotNull { line ->
                catalog.products.firstOrNull { it.id == line.product.id && it.storeId == store.id && it.available }?.let { it to line.quantity }
            }
            if (lines.isEmpty()) return@get jsonApiError(202, "CODE_CART_PRODUCT_NOT_AVAILABLE", "Productos no disponibles",
                "No product of order ${order.id} is available in store ${store.id}")
            jsonApi(lines.map { (p, quantity) ->
                val shelf = catalog.shelf(p.shelfId)!!
                resource("storeProduct", p.id, linkedMapOf(
                    "href" to "https://www.velrevo.example/${store.slug}/${p.slug}", "name" to p.name, "slug" to p.slug,
                    "price" to p.price, "special_price" to p.specialPrice, "public_price" to p.publicPrice,
                    "description" to p.description, "first_order_special_price" to false, "store_id" to p.storeId,
                    "discount_percentage" to p.discountPercentage, "quantity_special_price" to p.quantitySpecialPrice,
                    "is_best_price" to p.isBestPrice, "quantity" to p.quantity, "unit" to p.unit, "has_warning" to p.hasWarning,
                    "delivery_discount_amount" to null, "delivery_discount_start_date" to null, "is_marketplace" to false,
                    "marketplace_delivery_days" to null, "pum" to listOf("${p.unit} a $${Math.round(p.specialPrice ?: p.price)}"),
                    "volume" to p.volume, "weight" to p.weight, "sponsored" to p.sponsored, "status" to p.available,
                    "special_price_expiration_date" to null, "special_price_starting_date" to null,
                    "quantity_cart" to quantity, "type_product" to "PRODUCT",
                    "image_small_url" to "https://img.velrevo.example/products/${p.slug}-small.png",
                    "image_app_url" to "https://img.velrevo.example/products/${p.slug}-app.png",
                    "image_large_url" to "https://img.velrevo.example/products/${p.slug}-large.png",
                    "image_medium_url" to "https://img.velrevo.example/products/${p.slug}-medium.png"
                ), linkedMapOf(
                    "department" to relation("department", shelf.departmentId),
                    "shelf" to relation("shelf", shelf.id)
                ))
            })
        }
    }
}
