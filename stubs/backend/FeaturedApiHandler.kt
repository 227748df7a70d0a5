// Stand-in for the app's backend: app.network.api2.FeaturedApi.
package stubs.backend

/**
 * Banners as JSON:API arrays of BannerAttributes with empty relationships:
 * - GET 3.1/stores/{storeId}/banners: the banners of the store (unknown store: 404 STORES_NOT_FOUND);
 * - GET 3.1/featured/location/home-app?stores[]=..: the home banners (no store) plus those of the
 *   listed stores;
 * - GET 4.0/featured/store/{storeId}/department/{departmentId}/...: the store's banners of that
 *   department.
 */
class FeaturedApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/3.1/stores/{storeId}/banners") { request ->
            val store = data.store(request.pathInt("storeId"))
                ?: return@get jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")
            banners(data.banners.filter { it.storeId == store.id })
        }
        get("$API/3.1/featured/location/home-app") { request ->
            val storeIds = request.queryAll("stores[]").mapNotNull { it.toIntOrNull() }.toSet()
            banners(data.banners.filter { it.storeId == null || it.storeId in storeIds })
        }
        get("$API/4.0/featured/store/{storeId}/department/{departmentId}/warehouse/{warehouseId}/adq/{adq}/os/{os}") { request ->
            val store = data.store(request.pathInt("storeId"))
                ?: return@get jsonApiError(404, "STORES_NOT_FOUND", "Tienda no encontrada", "Unknown store ${request.path("storeId")}")
            val departmentId = request.pathLong("departmentId")
            banners(data.banners.filter { it.storeId == store.id && it.departmentId == departmentId })
        }
    }

    private fun banners(list: List<Banner>) = jsonApi(
        list.map { b ->
            resource(
                "banners", b.id,
                linkedMapOf(
                    "title" to b.title, "image_app_url" to b.imageUrl, "store_id" to b.storeId,
                    "department_id" to b.departmentId, "shelf_id" to b.shelfId,
                    "store_product_id" to b.productId, "category" to b.category
                )
            )
        },
        included = null
    )
}
