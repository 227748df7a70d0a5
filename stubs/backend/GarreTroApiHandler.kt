// Stand-in for the app's backend: app.network.api2.GarreTroApi (substitutes of a sold-out
// product), over the catalogue of StoreCatalogApiHandler.
package stubs.backend

/**
 * - GET 3.0/stores/{storeId}/products/{productId}/replacement?zoneId: the substitutes of a product:
 *   the store's other available products of its shelf, with department, shelf, slug and catalogue
 *   tags (unknown store: 404 STORES_NOT_FOUND; unknown product: 404 NOT_FOUND_DATA);
 * - POST 3.0/stores/{storeId}/products/replacement-available {cityId, zoneId, productListIds}: for
 *   each product id, whether it has a substitute.
 */
class GarreTroApiHandler(data: BackendData, private val catalog: StoreCatalog = StoreCatalog.seed()) : ApiHandler(data) {
    init {
        get("$API/3.0/stores/{storeId}/products/{productId}/replacement") { request ->
            val store = data.store(request.pathInt("storeId")) ?: return@get unknownStore(request)
            val product = catalog.products.firstOrNull { it.id == request.pathLong("productId") && it.storeId == store.id }
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Producto no encontrado", "Unknown product ${request.path("productId")}")
            val substitutes = substitutesOf(product)
            val shelf = catalog.shelf(product.shelfId)!!
            val department = catalog.departmentOf(shelf)
            jsonApi(
                substitutes.map { p ->
                    resource(
                        "storeProduct", p.id,
                        linkedMapOf(
                            "name" to p.name, "slug" to p.slug, "href" to "https://www.velrevo.example/${store.slug}/${p.slug}", "description" to p.description, "price" to p.price,
                            "special_price" to p.specialPrice, "store_id" to p.storeId, "discount_percentage" to p.discountPercentage,
                            "quantity_special_price" to p.quantitySpecialPrice, "image_app_url" to image(p, "app"),
                            "image_large_url" to image(p, "large"), "image_medium_url" to image(p, "medium"),
                            "image_small_url" to image(p, "small"), "is_best_price" to p.isBestPrice, "is_marketplace" to false,
                            "quantity" to p.quantity, "unit" to p.unit, "has_warning" to p.hasWarning, "volume" to p.volume,
                            "weight" to p.weight, "pum" to listOf("${p.unit} a $${Math.round(p.specialPrice ?: p.price)}"),
                            "public_price" to p.publicPrice, "first_order_special_price" to false
                        ),
                        linkedMapOf(
                            "department" to relation("department", department.id),
                            "shelf" to relation("shelf", shelf.id),
                            "slugs" to relation("slugs", p.id),
                            "storeProductCatalogTags" to relations("storeProductCatalogTags", p.catalogTags.indices.map { p.id * 10 + it })
                        )
                    )
                },
                included = listOf(
                    resource("department", department.id, linkedMapOf("name" to department.name, "slug" to department.slug,
                        "store_id" to department.storeId, "description" to null,
                        "image_header_app_url" to "https://img.velrevo.example/departments/${department.slug}-header.png",
                        "image_list_app_url_temp" to "https://img.velrevo.example/departments/${department.slug}.png",
                        "image_icon_url" to "https://img.velrevo.example/departments/${department.slug}-icon.png")),
                    resource("shelf", shelf.id, linkedMapOf("name" to shelf.name, "slug" to shelf.slug, "store_id" to store.id,
                        "has_warning" to shelf.hasWarning, "description" to null))
                ) + substitutes.flatMap { p ->
                    p.catalogTags.mapIndexed { i, tag -> resource("storeProductCatalogTags", p.id * 10 + i, linkedMapOf("tag" to tag)) }
                }
            )
        }
        post("$API/3.0/stores/{storeId}/products/replacement-available") { request ->
            val store = data.store(request.pathInt("storeId")) ?: return@post unknownStore(request)
            val ids = (request.body["productListIds"] as? List<*>).orEmpty().map { (it as Number).toLong() }
            jsonApi(ids.map { id ->
                val product = catalog.products.firstOrNull { it.id == id && it.storeId == store.id }
                resource("replacementAvailable", id, linkedMapOf("available" to (product != null && substitutesOf(product).isNotEmpty())))
            })
        }
    }

    private fun substitutesOf(product: CatalogProduct) =
        catalog.products.filter { it.shelfId == product.shelfId && it.id != product.id && it.available }

    private fun unknownStore(request: StandInRequest) =
        jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")

    private fun image(p: CatalogProduct, size: String) = "https://img.velrevo.example/products/${p.slug}-$size.png"
}
