// Stand-in for the app's backend (J6): app.network.api2.PriteNoApi, the brand rooms that the
// store home's featured tab lists.
package stubs.backend

/**
 * GET 4.0/priteno/store/{storeID}/warehouse/{warehouseID}: the running room of each brand that has
 * an active channel in the store, in the channels' order, as JSON:API resources of BrandAttributes
 * (coloured like the store). A store or warehouse the data does not hold answers 404 STORE_NOT_FOUND.
 */
class BrandRoomsApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/4.0/priteno/store/{storeID}/warehouse/{warehouseID}") { request ->
            val store = data.store(request.pathInt("storeID"))?.takeIf { it.warehouseId == request.pathInt("warehouseID") }
                ?: return@get jsonApiError(404, "STORE_NOT_FOUND", "Tienda no encontrada", "Unknown store or warehouse")
            val brandIds = data.channels.filter { it.storeId == store.id && it.status }.sortedBy { it.position }
                .mapNotNull { it.brandId }.distinct()
            // Each brand's room that runs, under the room's id (the one its detail answers to).
            jsonApi(brandIds.mapNotNull { id -> standInBrandRooms.firstOrNull { it.brandId == id && it.available } }.map { room ->
                resource(
                    "priteno", room.id,
                    linkedMapOf(
                        "name" to room.name, "slug" to room.name.lowercase().replace(' ', '-'), "store_id" to store.id,
                        "department_id" to room.departmentId, "brand_url_logo" to "https://img.velrevo.example/brands/${room.brandId}.png",
                        "title" to room.name, "brand_color" to store.backgroundColor
                    )
                )
            })
        }
    }
}
