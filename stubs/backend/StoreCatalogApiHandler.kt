// Stand-in for the app's backend: the catalogue of a store (app.network.api2.StoreMenuApi,
// StoreProductApi, StoreSearchApi, DeliverySlotApi, BannerApi, WarehouseAcquisitionApi and its express
// form, PopularProductsApi) from a small plain data set of its own.
package stubs.backend

import okhttp3.mockwebserver.MockResponse

data class CatalogShelf(val id: Long, val departmentId: Long, val name: String, val slug: String, val hasWarning: Boolean = false)

data class CatalogDepartment(val id: Long, val storeId: Int, val name: String, val slug: String, val shelves: List<CatalogShelf>)

/** A campaign tag; its style (text and background colour) is served at /styles/tags/{slug}.json. */
data class CatalogTag(
    val id: Long, val slug: String, val title: String, val description: String, val buttonText: String, val tagText: String,
    val color: String, val backgroundColor: String
)

data class CatalogProduct(
    val id: Long, val storeId: Int, val shelfId: Long, val name: String, val slug: String,
    val price: Double, val specialPrice: Double?, val publicPrice: Double, val quantitySpecialPrice: Int?,
    val quantity: String, val unit: String, val description: String,
    /** Products that need an age check (alcohol) carry a warning. */
    val hasWarning: Boolean = false,
    val volume: Double = 0.0, val weight: Double = 0.0, val isBestPrice: Boolean = false,
    val sponsored: Boolean = false, val available: Boolean = true, val tag: CatalogTag? = null,
    val details: List<Pair<String, String>> = emptyList(), val catalogTags: List<String> = emptyList(),
    /** The layout of the product's template video ("parallax" shows it first in the detail); null: no video. */
    val videoLayout: String? = null,
    /** What the store takes off the delivery when the product is in the cart (a sponsored delivery). */
    val deliveryDiscount: Double? = null
) {
    /** The product's template video (null without one): its clip at each resolution, played muted with its controls and not on its own. */
    val templateVideo: Map<String, Any?>?
        get() = videoLayout?.let { layout -> linkedMapOf(
            "cloudinary_video_id" to "products/$slug", "layout" to layout,
            "config" to linkedMapOf(
                "autoplay" to false, "call_to_action" to false, "call_to_action_copy" to null, "call_to_action_deeplink" to null,
                "fallback_media" to null, "jump_controls" to false, "loop" to true, "muted" to true, "play_controls" to true,
                "play_time" to true, "progress_bar" to true, "show_subtitle" to false, "show_title" to false,
                "slide_up_layer" to false, "sound_controls" to true
            ),
            "url" to listOf("1280x720", "1920x1080", "640x360", "960x540")
                .associate { "resolution_$it" to "https://img.velrevo.example/videos/$slug-$it.mp4" }
        ) }

    /** The saving against the public price, in percent, when the product has a special price. */
    val discountPercentage: Double?
        get() = specialPrice?.let { Math.round((publicPrice - it) / publicPrice * 100.0).toDouble() }
}

/** One delivery window a store offers every day; [cost] is charged unless the window is free. */
data class CatalogSlot(val storeId: Int, val id: Long, val time: String, val shift: String, val cost: Double, val express: Boolean = false)

class StoreCatalog(
    val departments: List<CatalogDepartment>,
    val products: List<CatalogProduct>,
    val slots: List<CatalogSlot>,
    /** The days the slots are offered on, nearest first (the stand-in keeps no clock). */
    val days: List<Pair<String, String>>
) {
    fun shelf(id: Long): CatalogShelf? = departments.flatMap { it.shelves }.firstOrNull { it.id == id }
    fun departmentOf(shelf: CatalogShelf): CatalogDepartment = departments.first { it.id == shelf.departmentId }

    companion object {
        fun seed(): StoreCatalog {
            val fruits = CatalogShelf(100, 10, "Frutas", "frutas")
            val vegetables = CatalogShelf(101, 10, "Verduras", "verduras")
            val beers = CatalogShelf(200, 20, "Cervezas", "cervezas", hasWarning = true)
            // The department of brand room 502 (PriteNoApiHandler).
            val yogurts = CatalogShelf(120, 12, "Yogures", "yogures")
            val offer = CatalogTag(1, "oferta", "Oferta", "Precio especial por tiempo limitado", "Entendido", "OFERTA", "#FFFFFF", "#E53935")
            return StoreCatalog(
                departments = listOf(
                    CatalogDepartment(10, 101, "Frutas y verduras", "frutas-y-verduras", listOf(fruits, vegetables)),
                    CatalogDepartment(20, 101, "Licores", "licores", listOf(beers)),
                    CatalogDepartment(12, 101, "Lácteos", "lacteos", listOf(yogurts)),
                    CatalogDepartment(30, 102, "Lo urgente", "lo-urgente", listOf(CatalogShelf(300, 30, "Básicos", "basicos")))
                ),
                products = listOf(
                    CatalogProduct(1001, 101, 100, "Manzana roja", "manzana-roja", 5000.0, 4000.0, 5000.0, 2, "1", "kg",
                        "Manzana roja nacional", weight = 1.0, tag = offer,
                        details = listOf("Origen" to "Colombia"), catalogTags = listOf("fresco"), videoLayout = "parallax"),
                    CatalogProduct(1002, 101, 100, "Banano", "banano", 3000.0, null, 3000.0, null, "1", "kg", "Banano criollo",
                        weight = 1.0, isBestPrice = true, videoLayout = "vertical"),
                    CatalogProduct(1003, 101, 101, "Tomate chonto", "tomate-chonto", 4500.0, null, 4500.0, null, "500", "g",
                        "Tomate chonto", weight = 0.5, available = false),
                    CatalogProduct(2001, 101, 200, "Cerveza lata 6 unidades", "cerveza-6", 18000.0, null, 18000.0, null, "6", "und",
                        "Cerveza rubia en lata", hasWarning = true, volume = 2.1, weight = 2.2, sponsored = true,
                        catalogTags = listOf("cerveceria-del-valle")),
                    CatalogProduct(1201, 101, 120, "Yogur griego", "yogur-griego", 3700.0, null, 3700.0, null, "150", "g",
                        "Yogur griego natural", weight = 0.15, catalogTags = listOf("lacteos-del-valle")),
                    CatalogProduct(3001, 102, 300, "Leche entera", "leche-entera", 4200.0, 3900.0, 4200.0, 0, "1", "l", "Leche entera UHT",
                        volume = 1.0, weight = 1.0, catalogTags = listOf("lacteos-del-valle"), deliveryDiscount = 2000.0)
                ),
                slots = listOf(
                    CatalogSlot(101, 1, "08:00 - 09:00", "morning", 5000.0),
                    CatalogSlot(101, 2, "18:00 - 19:00", "night", 3000.0),
                    CatalogSlot(102, 3, "20 min", "express", 3000.0, express = true)
                ),
                days = listOf("Hoy" to "2024-05-02", "Mañana" to "2024-05-03")
            )
        }
    }
}

/**
 * - GET 3.0/stores/{storeId}/menus?zoneId: the departments of the store with their shelves;
 * - GET 3.0/stores/{storeId}/products/{productId}?zoneId: one available product of the store with
 *   its department, shelf, images, details, tag, catalogue tags, video and delivery discount (sold
 *   out or unknown: 404);
 * - GET 3.1/stores/{storeId}/next-all-available-delivery-slot?zoneId: the store's windows on the
 *   next days, for a zone of the store's city; the first is selected and is free when the user's
 *   free delivery applies (no user here, so never); a store without windows: 202 DELIVERY_TIME_NOT_AVAILABLE;
 * - GET 3.1/stores/{storeId}/banners/{bannerId}: a banner of the store; .../products: the available
 *   products it points at (its product, else those of its shelf, else those of its department).
 * - GET 4.1/store/{storeId}/department/{departmentId}/warehouse/{warehouseId}/ac/{ac} (and 4.0 with
 *   .../ex/{express}): the department's products, sold-out ones with status false;
 * - GET 3.1/stores/{storeId}/users/products/popular?zoneId: the token user's products of his orders
 *   in the store, the most ordered first;
 * - GET 3.1/stores/{storeId}/search?q&per_page&page&zoneId&sort_by: the available products of the
 *   store whose name or description holds every word of q (accents and case aside), sorted by
 *   price ("price_asc"/"lowestPrice", "price_desc"/"highestPrice") or by saving ("savings"/"promotions",
 *   the app's sort keys after the slash), else in catalogue order; one page.
 * - GET /styles/tags/{slug}.json: the colours of a campaign tag (its url_styles).
 * An unknown store is 404 STORES_NOT_FOUND.
 */
class StoreCatalogApiHandler(data: BackendData, private val catalog: StoreCatalog = StoreCatalog.seed()) : ApiHandler(data) {
    init {
        get("$API/3.0/stores/{storeId}/menus") { request ->
            val store = storeOf(request) ?: return@get unknownStore(request)
            val departments = catalog.departments.filter { it.storeId == store.id }
            jsonApi(
                departments.map { d ->
                    resource(
                        "department", d.id,
                        linkedMapOf(
                            "name" to d.name, "slug" to d.slug, "store_id" to d.storeId,
                            "image_header_app_url" to image("departments/${d.slug}-header"),
                            "image_list_app_url" to image("departments/${d.slug}"),
                            "image_list_app_url_temp" to image("departments/${d.slug}"),
                            "image_icon_url" to image("departments/${d.slug}-icon")
                        ),
                        mapOf("shelves" to relations("shelf", d.shelves.map { it.id }))
                    )
                },
                included = departments.flatMap { d -> d.shelves.map { shelfResource(it, store.id) } }
            )
        }
        get("$API/3.0/stores/{storeId}/products/{productId}") { request ->
            val store = storeOf(request) ?: return@get unknownStore(request)
            val product = catalog.products.firstOrNull { it.id == request.pathLong("productId") && it.storeId == store.id && it.available }
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Producto no encontrado", "Unknown product ${request.path("productId")}")
            val shelf = catalog.shelf(product.shelfId)!!
            val department = catalog.departmentOf(shelf)
            val included = mutableListOf<Any?>(
                resource("department", department.id, linkedMapOf(
                    "name" to department.name, "slug" to department.slug, "store_id" to department.storeId,
                    "image_header_app_url" to image("departments/${department.slug}-header"),
                    "image_list_app_url_temp" to image("departments/${department.slug}"),
                    "image_icon_url" to image("departments/${department.slug}-icon"), "description" to null
                )),
                shelfResource(shelf, store.id),
                resource("images", product.id * 10, imageAttributes("products/${product.slug}"))
            )
            product.details.forEachIndexed { i, (name, description) ->
                included += resource("details", product.id * 10 + i, linkedMapOf("name" to name, "description" to description))
            }
            product.catalogTags.forEachIndexed { i, tag ->
                included += resource("storeProductCatalogTags", product.id * 10 + i, linkedMapOf("tag" to tag))
            }
            product.tag?.let { included += tagResource(it, request) }
            val relationships = linkedMapOf<String, Any?>(
                "department" to relation("department", department.id),
                "shelf" to relation("shelf", shelf.id),
                "tag" to product.tag?.let { relation("tag", it.id) },
                "details" to relations("details", product.details.indices.map { product.id * 10 + it }),
                "images" to relations("images", listOf(product.id * 10)),
                "storeProductCatalogTags" to relations("storeProductCatalogTags", product.catalogTags.indices.map { product.id * 10 + it })
            )
            jsonApi(resource("storeProduct", product.id, productAttributes(product, store), relationships), included)
        }
        get("$API/3.1/stores/{storeId}/next-all-available-delivery-slot") { request ->
            val store = storeOf(request) ?: return@get unknownStore(request)
            val zone = data.zones.firstOrNull { it.id == request.queryInt("zoneId") && it.cityId == store.cityId }
                ?: return@get jsonApiError(404, "WARE_HOUSE_NOT_FOUND", "Zona sin cobertura", "Zone ${request.query("zoneId")} is not served by store ${store.id}")
            val slots = catalog.slots.filter { it.storeId == store.id }
            if (slots.isEmpty()) return@get jsonApiError(202, "DELIVERY_TIME_NOT_AVAILABLE", "Sin horarios", "Store ${store.id} offers no delivery windows")
            jsonApi(
                catalog.days.mapIndexed { dayIndex, (day, date) ->
                    resource(
                        "deliverySlot", date,
                        linkedMapOf(
                            "day" to day, "date" to date, "value" to date, "selected" to (dayIndex == 0),
                            "times" to slots.mapIndexed { i, slot ->
                                linkedMapOf(
                                    "deliveryAmount" to slot.cost, "id" to slot.id * 100 + dayIndex, "is_express" to slot.express,
                                    "is_new" to false, "real_delivery_amount" to slot.cost,
                                    "selected" to (dayIndex == 0 && i == 0), "time" to slot.time, "value" to "$date ${slot.time}",
                                    "zone_id" to zone.id, "shift" to slot.shift,
                                    "delivery_time_minutes" to if (slot.express) 20 else 60, "dispatch_hour" to null
                                )
                            }
                        )
                    )
                }
            )
        }
        get("$API/3.1/stores/{storeId}/search") { request -> search(request) }
        get("/styles/tags/{file}") { request ->
            val tag = catalog.products.mapNotNull { it.tag }.firstOrNull { "${it.slug}.json" == request.path("file") }
                ?: return@get jsonApiError(404, "NOT_FOUND_DATA", "Estilo no encontrado", "Unknown style ${request.path("file")}")
            jsonResponse(200, linkedMapOf("color" to tag.color, "background_color" to tag.backgroundColor))
        }
        get("$API/3.1/stores/{storeId}/banners/{bannerId}") { request ->
            val store = storeOf(request) ?: return@get unknownStore(request)
            val banner = bannerOf(request, store) ?: return@get unknownBanner(request)
            jsonApi(
                resource(
                    "banners", banner.id,
                    linkedMapOf(
                        "title" to banner.title, "image_app_url" to banner.imageUrl,
                        "type_banner" to if (bannerProducts(banner).isEmpty()) "informative" else "product_set",
                        "store_id" to banner.storeId, "department_id" to banner.departmentId, "shelf_id" to banner.shelfId,
                        "store_product_id" to banner.productId, "is_for_first_order" to false, "category" to banner.category,
                        "template_video" to null, "url" to null, "target" to "_self", "product_slugs" to null,
                        "content_title" to banner.title, "content" to null, "content_subtitle" to null, "description" to null
                    )
                )
            )
        }
        get("$API/3.1/stores/{storeId}/banners/{bannerId}/products") { request ->
            val store = storeOf(request) ?: return@get unknownStore(request)
            val banner = bannerOf(request, store) ?: return@get unknownBanner(request)
            productList(bannerProducts(banner), store, request)
        }
        get("$API/4.1/store/{store_id}/department/{department_id}/warehouse/{warehouse_id}/ac/{acquisition}") { request ->
            departmentProducts(request)
        }
        get("$API/4.0/store/{store_id}/department/{department_id}/warehouse/{warehouse_id}/ac/{acquisition}/ex/{express}") { request ->
            departmentProducts(request)
        }
        get("$API/3.1/stores/{storeId}/users/products/popular") { request ->
            val store = storeOf(request) ?: return@get unknownStore(request)
            val user = userOf(request)
                ?: return@get jsonApiError(401, "UNAUTHORIZED", "Sesión no válida", "Unknown token")
            // The user's products are those of his orders in this store (OrderLines' numbering),
            // the most ordered first.
            val products = OrderLines.storeProducts(store.id)
            val ordered = data.orders.filter { it.userId == user.id && it.storeId == store.id }
                .flatMap { o -> o.productIds.mapNotNull { products.getOrNull(it - 1) } }
            productList(ordered.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
                .filter { it.available }, store, request)
        }
    }

    /**
     * The products of a department of the warehouse's store, sold-out ones with status false (the
     * 4.1 form, and the 4.0 one with the express segment); a warehouse of another store is 404.
     */
    private fun departmentProducts(request: StandInRequest): MockResponse {
        val store = data.store(request.pathInt("store_id"))?.takeIf { it.warehouseId == request.pathInt("warehouse_id") }
            ?: return jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("store_id")}")
        val departmentId = request.pathLong("department_id")
        return productList(catalog.products.filter { it.storeId == store.id && catalog.shelf(it.shelfId)?.departmentId == departmentId }, store, request)
    }

    /** [products] as store products with their shelf, department and tag included. */
    private fun productList(products: List<CatalogProduct>, store: Store, request: StandInRequest): MockResponse {
        val shelves = products.map { catalog.shelf(it.shelfId)!! }.distinct()
        return jsonApi(
            products.map { p ->
                val shelf = catalog.shelf(p.shelfId)!!
                resource(
                    "storeProduct", p.id, productAttributes(p, store) + ("status" to p.available),
                    linkedMapOf(
                        "department" to relation("department", shelf.departmentId),
                        "shelf" to relation("shelf", shelf.id),
                        "tag" to p.tag?.let { relation("tag", it.id) }
                    )
                )
            },
            included = shelves.map { shelfResource(it, store.id) } +
                shelves.map { catalog.departmentOf(it) }.distinct().map { d ->
                    resource("department", d.id, linkedMapOf(
                        "name" to d.name, "slug" to d.slug, "store_id" to d.storeId,
                        "image_header_app_url" to image("departments/${d.slug}-header"),
                        "image_list_app_url_temp" to image("departments/${d.slug}"),
                        "image_icon_url" to image("departments/${d.slug}-icon"), "description" to null
                    ))
                } +
                products.mapNotNull { it.tag }.distinct().map { tagResource(it, request) }
        )
    }

    private fun search(request: StandInRequest): MockResponse {
        val store = storeOf(request) ?: return unknownStore(request)
        val words = normalize(request.query("q") ?: "").split(' ').filter { it.isNotBlank() }
        val found = catalog.products.filter { p ->
            p.storeId == store.id && p.available && words.all { normalize("${p.name} ${p.description}").contains(it) }
        }
        val sorted = when (request.query("sort_by")) {
            "price_asc", "lowestPrice" -> found.sortedBy { it.specialPrice ?: it.price }
            "price_desc", "highestPrice" -> found.sortedByDescending { it.specialPrice ?: it.price }
            "savings", "promotions" -> found.sortedByDescending { it.publicPrice - (it.specialPrice ?: it.price) }
            else -> found
        }
        val perPage = (request.queryInt("per_page") ?: 15).coerceAtLeast(1)
        val page = (request.queryInt("page") ?: 1).coerceAtLeast(1)
        val pageItems = sorted.drop((page - 1) * perPage).take(perPage)
        val shelves = pageItems.map { catalog.shelf(it.shelfId)!! }.distinct()
        return jsonApi(
            pageItems.map { p ->
                val shelf = catalog.shelf(p.shelfId)!!
                resource(
                    "storeProduct", p.id, productAttributes(p, store) + ("status" to p.available),
                    linkedMapOf(
                        "department" to relation("department", shelf.departmentId),
                        "shelf" to relation("shelf", shelf.id),
                        "tag" to p.tag?.let { relation("tag", it.id) },
                        "storeProductCatalogTags" to relations("storeProductCatalogTags", p.catalogTags.indices.map { p.id * 10 + it })
                    )
                )
            },
            included = shelves.map { shelfResource(it, store.id) } +
                pageItems.mapNotNull { it.tag }.distinct().map { tagResource(it, request) } +
                pageItems.flatMap { p -> p.catalogTags.mapIndexed { i, tag -> resource("storeProductCatalogTags", p.id * 10 + i, linkedMapOf("tag" to tag)) } },
            meta = paginationMeta(sorted.size, pageItems.size, perPage, page)
        )
    }

    private fun normalize(text: String) =
        java.text.Normalizer.normalize(text.lowercase(), java.text.Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

    private fun storeOf(request: StandInRequest) = data.store(request.pathInt("storeId"))

    private fun unknownStore(request: StandInRequest) =
        jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")

    private fun bannerOf(request: StandInRequest, store: Store) =
        data.banners.firstOrNull { it.id.toLong() == request.pathLong("bannerId") && it.storeId == store.id }

    private fun unknownBanner(request: StandInRequest) =
        jsonApiError(404, "NOT_FOUND_DATA", "Banner no encontrado", "Unknown banner ${request.path("bannerId")}")

    private fun bannerProducts(banner: Banner): List<CatalogProduct> {
        val ofStore = catalog.products.filter { it.storeId == banner.storeId && it.available }
        return when {
            banner.productId != null -> ofStore.filter { it.id == banner.productId }
            banner.shelfId != null -> ofStore.filter { it.shelfId == banner.shelfId }
            banner.departmentId != null -> ofStore.filter { catalog.shelf(it.shelfId)?.departmentId == banner.departmentId }
            else -> emptyList()
        }
    }

    private fun image(name: String) = "https://img.velrevo.example/$name.png"

    private fun imageAttributes(name: String) = linkedMapOf(
        "image_small_url" to image("$name-small"), "image_app_url" to image("$name-app"),
        "image_large_url" to image("$name-large"), "image_medium_url" to image("$name-medium")
    )

    private fun shelfResource(shelf: CatalogShelf, storeId: Int) = resource(
        "shelf", shelf.id,
        linkedMapOf("name" to shelf.name, "slug" to shelf.slug, "store_id" to storeId, "has_warning" to shelf.hasWarning, "description" to null)
    )

    private fun tagResource(tag: CatalogTag, request: StandInRequest) = resource(
        "tag", tag.id,
        linkedMapOf("title" to tag.title, "description" to tag.description, "button_text" to tag.buttonText,
            "tag_text" to tag.tagText,
            "url_styles" to "https://${request.recorded.requestUrl!!.host}:${request.recorded.requestUrl!!.port}/styles/tags/${tag.slug}.json")
    )

    private fun productAttributes(p: CatalogProduct, store: Store): Map<String, Any?> = linkedMapOf<String, Any?>(
        "href" to "https://www.velrevo.example/${store.slug}/${p.slug}", "name" to p.name, "slug" to p.slug,
        "price" to p.price, "special_price" to p.specialPrice, "public_price" to p.publicPrice,
        "description" to p.description, "warehouse_id" to store.warehouseId, "first_order_special_price" to false,
        "store_id" to p.storeId, "discount_percentage" to p.discountPercentage, "quantity_special_price" to p.quantitySpecialPrice,
        "is_best_price" to p.isBestPrice, "quantity" to p.quantity, "unit" to p.unit, "has_warning" to p.hasWarning,
        "delivery_discount_amount" to p.deliveryDiscount, "is_marketplace" to false, "marketplace_delivery_days" to null,
        "pum" to listOf("${p.unit} a $${Math.round(p.specialPrice ?: p.price)}"), "volume" to p.volume, "weight" to p.weight,
        "sponsored" to p.sponsored, "template_video" to p.templateVideo
    ) + imageAttributes("products/${p.slug}")
}
