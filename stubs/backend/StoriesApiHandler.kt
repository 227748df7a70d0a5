// Stand-in for the app's backend: app.network.api2.StoriesApi (ads client).
package stubs.backend

/**
 * GET 1.0/stores/{storeId}/channels/home-store: the store's active channels by position, as a
 * JSON:API array of ChannelsAttributes with the "brand" relationship (ChannelsRelationships) and
 * the brands in "included" (type "brand", BrandIncluded attributes). An unknown store answers 404
 * CHANNEL_NOT_FOUND. The story lists and deeplinks (J6/J11) are left for those jobs.
 */
class StoriesApiHandler(data: BackendData) : ApiHandler(data) {
    init {
        get("$API/1.0/stores/{storeId}/channels/home-store") { request ->
            val store = data.store(request.pathInt("storeId"))
                ?: return@get jsonApiError(404, "CHANNEL_NOT_FOUND", "Canal no encontrado", "Unknown store ${request.path("storeId")}")
            val channels = data.channels.filter { it.storeId == store.id && it.status }.sortedBy { it.position }
            val brands = channels.mapNotNull { data.brand(it.brandId) }.distinct()
            jsonApi(
                channels.map { c ->
                    resource(
                        "main_channel", c.id,
                        linkedMapOf(
                            "brand_id" to c.brandId, "name" to c.name, "title" to c.title, "url_logo" to c.logoUrl,
                            "position" to c.position, "status" to c.status, "active_story_id" to c.activeStoryId
                        ),
                        mapOf("brand" to c.brandId?.let { relation("brand", it) })
                    )
                },
                included = brands.map { resource("brand", it.id, mapOf("name" to it.name)) - "relationships" }
            )
        }
    }
}
