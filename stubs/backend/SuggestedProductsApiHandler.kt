// Stand-in for the app's backend: app.network.api2.SuggestedProductsApi (the cart's
// suggestions).
package stubs.backend

/**
 * POST 3.1/stores/{store_id}/products/suggested with a SuggestedProductsRequest (zoneId, cart) and
 * the user's token: the available products of the store (StoreCatalog.seed()) that the cart does
 * not hold, those of the cart's shelves first, each with its department and shelf.
 */
class SuggestedProductsApiHandler(data: BackendData) : ApiHandler(data) {
    private val catalog = StoreCatalog.seed()

    init {
        post("$API/3.1/stores/{store_id}/products/suggested") { request ->
            userOf(request) ?: return@post unauthorized()
            val store = data.store(request.pathInt("store_id"))
                ?: return@post jsonApiError(404, "NOT_FOUND_DATA", "Tienda no encontrada", "Unknown store")
            val inCart = (request.body["cart"] as? List<*>).orEmpty().mapNotNull { ((it as? Map<*, *>)?.get("id") as? Number)?.toLong() }
            val shelves = catalog.products.filter { it.id in inCart }.map { it.shelfId }.toSet()
            val suggested = catalog.products.filter { it.storeId == store.id && it.available && it.id !in inCart }
                .sortedBy { if (it.shelfId in shelves) 0 else 1 }
            val included = mutableListOf<Any?>()
            val resources = suggested.map { p ->
                val shelf = catalog.shelf(p.shelfId)!!
                val department = catalog.departmentOf(shelf)
                included += resource("department", department.id, linkedMapOf("name" to department.name, "slug" to department.slug,
                    "store_id" to department.storeId, "image_header_app_url" to "", "image_list_app_url_temp" to "",
                    "image_icon_url" to "", "description" to null))
                included += resource("shelf", shelf.id, linkedMapOf("name" to shelf.name, "slug" to shelf.slug,
                    "store_id" to store.id, "has_warning" to shelf.hasWarning, "description" to null))
                resource(
                    "storeProduct", p.id,
                    linkedMapOf(
                        "href" to "https://www.velrevo.example/${store.slug}/${p.slug}", "name" to p.name, "slug" to p.slug,
                        "price" to p.price, "special_price" to p.specialPrice, "public_price" to p.publicPrice,
                        "description" to p.description, "warehouse_id" to store.warehouseId, "first_order_special_price" to false,
                        "store_id" to p.storeId, "discount_percentage" to p.discountPercentage,
                        "quantity_special_price" to p.quantitySpecialPrice, "is_best_price" to p.isBestPrice,
                        "quantity" to p.quantity, "unit" to p.unit, "has_warning" to p.hasWarning, "delivery_discount_amount" to null,
                        "volume" to p.volume, "weight" to p.weight, "pum" to emptyList<String>(), "status" to true,
                        "marketplace_delivery_days" to null, "sponsored" to p.sponsored,
                        "image_large_url" to "", "image_medium_url" to "", "image_small_url" to "", "image_app_url" to ""
                    ),
                    linkedMapOf("department" to relation("department", department.id), "shelf" to relation("shelf", shelf.id),
                        "storeProductCatalogTags" to relations("storeProductCatalogTags", emptyList<Long>()))
                )
            }
            jsonApi(resources, included.distinct())
        }
    }
}
