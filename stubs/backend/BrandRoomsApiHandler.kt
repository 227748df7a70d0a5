// Stand-in for the app's backend (issue 8, J6): app.network.api2.PriteNoApi, the brand rooms that the
// store home's featured tab lists.
package stubs.backend

/**
 * GET 4.0/priteno/store/{storeID}/warehouse/{warehouseID}: the brands that have an active channel in
 * the store, in the channels' order, as JSON:API resources of BrandAttributes (coloured like the
 * store). A store or warehouse the data does not hold answers 404 STORE_NOT_FOUND.
 */
class BrandRoomsApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/4.0/priteno/store/{storeID}/warehouse/{warehouseID}") { request ->
            val store = data.store(request.pathInt("storeID"))?.takeIf { it.warehouseId == request.pathInt("warehouseID") }
                ?: return@get jsonApiError(404, "STORE_NOT_FOUND", "Tienda no encontrada", "Unknown store or warehouse")
            val brandIds = data.channels.filter { it.storeId == store.id && it.status }.sortedBy { it.position }
                .mapNotNull { it.brandId }.distinct()
            jsonApi(brandIds.mapNotNull { id -> data.brands.firstOrNull { it.id == id } }.map { brand ->
                resource(
                    "priteno", brand.id,
                    linkedMapOf(
                        "name" to brand.name, "slug" to brand.name.lowercase().replace(' ', '-'), "store_id" to store.id,
                        "department_id" to 0, "brand_url_logo" to "https://img.velrevo.example/brands/${brand.id}.png",
                        "title" to brand.name, "brand_color" to store.backgroundColor
                    )
                )
            })
        }
    }
}
