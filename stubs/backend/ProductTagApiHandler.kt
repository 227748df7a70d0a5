// Stand-in for the app's backend (J11): app.network.api2.ProductTagApi, the products of a
// story's product set, from the store catalogue's data set.
package stubs.backend

/**
 * GET 3.1/stores/{storeId}/products/tag/{tag}: the store's available products that carry the
 * catalogue tag, as a JSON:API array of storyWithProducts.ProductDetailResponseAttributes; a tag
 * that no product carries answers an empty array, an unknown store 404 STORE_NOT_FOUND.
 */
class ProductTagApiHandler(data: BackendData, private val catalog: StoreCatalog = StoreCatalog.seed()) : ApiHandler(data) {
    init {
        get("$API/3.1/stores/{storeId}/products/tag/{tag}") { request ->
            val store = data.store(request.pathInt("storeId"))
                ?: return@get jsonApiError(404, "STORE_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")
            val products = catalog.products.filter { it.storeId == store.id && it.available && request.path("tag") in it.catalogTags }
            jsonApi(
                products.map { p ->
                    resource(
                        "product", p.id,
                        linkedMapOf(
                            "href" to "https://www.velrevo.example/${store.slug}/${p.slug}", "name" to p.name, "slug" to p.slug,
                            "price" to p.price, "special_price" to p.specialPrice?.toString(), "public_price" to p.publicPrice.toString(),
                            "description" to p.description, "warehouse_id" to store.warehouseId, "first_order_special_price" to false,
                            "store_id" to p.storeId, "discount_percentage" to p.discountPercentage,
                            "quantity_special_price" to p.quantitySpecialPrice, "is_best_price" to p.isBestPrice,
                            "quantity" to p.quantity, "unit" to p.unit, "has_warning" to p.hasWarning,
                            "delivery_discount_amount" to null, "delivery_discount_start_date" to null, "is_marketplace" to false,
                            "marketplace_delivery_days" to null, "pum" to listOf("${p.unit} a $${Math.round(p.specialPrice ?: p.price)}"),
                            "volume" to p.volume, "weight" to p.weight, "sponsored" to p.sponsored, "status" to true,
                            "template_video" to p.templateVideo, "image_app_url" to "https://img.velrevo.example/products/${p.slug}-app.png",
                            "image_large_url" to "https://img.velrevo.example/products/${p.slug}-large.png",
                            "image_medium_url" to "https://img.velrevo.example/products/${p.slug}-medium.png",
                            "image_small_url" to "https://img.velrevo.example/products/${p.slug}-small.png"
                        )
                    )
                }
            )
        }
    }
}
