// Stand-in for the app's backend (J11): app.network.api2.PriteNoDetailApi (ads client),
// the brand rooms ("priteno") and their main story channel.
package stubs.backend

/**
 * One brand room of a brand; [available] false is a room past its dates (answered with status 0,
 * which the app turns into a search by the room's name).
 */
data class StandInBrandRoom(
    val id: Long, val brandId: Int, val name: String, val tagline: String, val color: String,
    val heroType: String, val heroUrl: String, val departmentId: Long, val available: Boolean = true
)

/** The brand rooms, under the ids that the store's room list (BrandRoomsApiHandler) serves too. */
internal val standInBrandRooms = listOf(
    StandInBrandRoom(501, 1, "Frutícola", "Fruta fresca cada día", "#2E7D32", "video", "https://img.velrevo.example/rooms/501.mp4", 10),
    StandInBrandRoom(502, 2, "Lácteos del Valle", "Del campo a tu mesa", "#1565C0", "image/gif", "https://img.velrevo.example/rooms/502.gif", 12),
    StandInBrandRoom(503, 2, "Lácteos de verano", "Temporada pasada", "#1565C0", "image/gif", "https://img.velrevo.example/rooms/503.png", 12, available = false)
)

/**
 * GET 1.0/priteno/{priteNoID}/detail?warehouseId&storeId: the room as a JSON:API resource of
 * PriteNoDetailAttributes; its "main_channel" relationship names the store's first active channel of
 * the room's brand (by position), included with its ChannelsAttributes; a room whose brand has no
 * channel in the store comes without relationships. An unknown room answers 404 BRAND_ROOM_NOT_FOUND.
 */
class PriteNoApiHandler(data: BackendData) : ApiHandler(data) {

    val rooms = standInBrandRooms

    init {
        get("$API/1.0/priteno/{priteNoID}/detail") { request ->
            val room = rooms.firstOrNull { it.id == request.pathLong("priteNoID") }
                ?: return@get jsonApiError(404, "BRAND_ROOM_NOT_FOUND", "Sala no encontrada", "Unknown brand room ${request.path("priteNoID")}")
            val storeId = request.queryInt("storeId")
            val channel = data.channels.filter { it.storeId == storeId && it.brandId == room.brandId && it.status }.minByOrNull { it.position }
            val logo = "https://img.velrevo.example/brands/${room.brandId}.png"
            jsonApi(
                resource(
                    "priteno", room.id,
                    linkedMapOf(
                        "brand_color" to room.color, "brand_id" to room.brandId, "brand_url_logo" to logo,
                        "cloudinary_video_id" to null, "department_id" to room.departmentId,
                        "expiration_date" to "2030-12-31", "name" to room.name,
                        "resource_type_hero_app" to room.heroType, "resource_type_hero_web" to room.heroType,
                        "resource_url_hero_app" to room.heroUrl, "resource_url_hero_web" to room.heroUrl,
                        "start_date" to "2024-01-01", "status" to if (room.available) 1 else 0,
                        "tagline" to room.tagline, "title" to room.name
                    )
                ) + ("relationships" to channel?.let { mapOf("main_channel" to relation("main_channel", it.id)) }),
                included = listOfNotNull(channel).map { c ->
                    resource(
                        "main_channel", c.id,
                        linkedMapOf(
                            "brand_id" to c.brandId, "name" to c.name, "title" to c.title, "url_logo" to c.logoUrl,
                            "position" to c.position, "status" to c.status, "active_story_id" to c.activeStoryId
                        )
                    ) - "relationships"
                }
            )
        }
    }
}
