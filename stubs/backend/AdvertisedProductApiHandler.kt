// Stand-in for the app's backend: app.network.api2.AdvertisedProductApi, over the
// catalogue of StoreCatalogApiHandler.
package stubs.backend

/**
 * GET 3.0/stores/{store_id}/products/{product_id}/advertised?zoneId: the store's available
 * sponsored products other than the one shown, with their shelf and department (unknown store:
 * 404 STORES_NOT_FOUND).
 */
class AdvertisedProductApiHandler(data: BackendData, private val catalog: StoreCatalog = StoreCatalog.seed()) : ApiHandler(data) {
    init {
        get("$API/3.0/stores/{storeId}/products/{productId}/advertised") { request ->
            val store = data.store(request.pathInt("storeId"))
                ?: return@get jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")
            val products = catalog.products.filter {
                it.storeId == store.id && it.available && it.sponsored && it.id != request.pathLong("productId")
            }
            val shelves = products.map { catalog.shelf(it.shelfId)!! }.distinct()
            jsonApi(
                products.map { p ->
                    resource(
                        "storeProduct", p.id,
                        linkedMapOf(
                            "name" to p.name, "slug" to p.slug, "price" to p.price, "special_price" to p.specialPrice,
                            "store_id" to p.storeId, "discount_percentage" to p.discountPercentage,
                            "quantity_special_price" to p.quantitySpecialPrice,
                            "image_large_url" to image(p, "large"), "image_medium_url" to image(p, "medium"),
                            "image_small_url" to image(p, "small"), "image_app_url" to image(p, "app"),
                            "is_best_price" to p.isBestPrice, "quantity" to p.quantity, "unit" to p.unit,
                            "has_warning" to p.hasWarning, "delivery_discount_amount" to null, "volume" to p.volume,
                            "weight" to p.weight, "pum" to listOf("${p.unit} a $${Math.round(p.specialPrice ?: p.price)}"),
                            "public_price" to p.publicPrice, "first_order_special_price" to false, "template_video" to null
                        ),
                        linkedMapOf(
                            "department" to relation("department", catalog.shelf(p.shelfId)!!.departmentId),
                            "shelf" to relation("shelf", p.shelfId)
                        )
                    )
                },
                included = shelves.map {
                    resource("shelf", it.id, linkedMapOf("name" to it.name, "slug" to it.slug, "store_id" to store.id,
                        "has_warning" to it.hasWarning, "description" to null))
                } + shelves.map { catalog.departmentOf(it) }.distinct().map {
                    val images = "https://img.velrevo.example/departments/${it.slug}"
                    resource("department", it.id, linkedMapOf("name" to it.name, "slug" to it.slug, "store_id" to it.storeId,
                        "description" to null, "image_header_app_url" to "$images-header.png", "image_list_app_url" to "$images-list.png",
                        "image_list_app_url_temp" to "$images-list.png", "image_icon_url" to "$images-icon.png"))
                }
            )
        }
    }

    private fun image(p: CatalogProduct, size: String) = "https://img.velrevo.example/products/${p.slug}-$size.png"
}
