// Stand-in for the app's backend (J11): the story lists of app.network.api2.StoriesApi
// (its home-store channel list is in StoriesApiHandler) and the image stories' pictures.
package stubs.backend

/** One story of a channel; only published ([status]) stories are listed, oldest first. */
data class StandInStory(
    val id: Long, val channelId: Int, val name: String, val startDate: String, val displayDuration: Long,
    val typeMultimedia: String, val cta: String?, val deeplinkUrl: String?, val status: Boolean = true,
    /** What the story's call to action opens ("product", "product_set": the catalogue tag's products; "deeplink": its link). */
    val category: String? = null, val tag: String? = null
)

/**
 * - GET 1.0/stores/{storeId}/channels/{channelId}/stories: the channel's stories;
 * - GET 1.0/stores/{storeID}/channels/{channelID}/brandrooms/{pritenoID}/main/stories: the same for
 *   a channel of that brand room (the channel's brand);
 * as JSON:API arrays of StoryAttributes. A channel that is not an active channel of the store (or
 * of the brand room) answers 404 CHANNEL_NOT_FOUND.
 * - GET 1.0/stores/{storeID}/channels/{channelID}/stories/{storyID}/deeplink (typeDeeplink, and
 *   pritenoID for a brand room's story): the story's share link, built from the store, channel,
 *   story and brand room; a story that is not a published story of that channel answers 404
 *   STORY_NOT_FOUND.
 */
class ChannelStoriesApiHandler(data: BackendData) : ApiHandler(data) {

    val stories = mutableListOf(
        StandInStory(9001, 1, "Frutas de temporada", "2024-05-01T08:00:00-05:00", 5, "image", "Ver productos", "velrevo://shelf?shelf_id=11", category = "product_set", tag = "fresco"),
        StandInStory(9005, 1, "Receta de batido", "2024-05-02T08:00:00-05:00", 12, "video", null, null),
        StandInStory(9006, 1, "Borrador", "2024-05-03T08:00:00-05:00", 5, "image", null, null, status = false),
        StandInStory(9002, 2, "Yogur natural", "2024-05-01T09:00:00-05:00", 5, "image", "Ver oferta",
            "velrevo://app?type=banner&store_id=101&banner_id=2", category = "deeplink"),
        StandInStory(9003, 3, "Express", "2024-05-01T10:00:00-05:00", 5, "image", null, null),
        StandInStory(9004, 4, "Novedades", "2024-05-01T10:00:00-05:00", 5, "image", null, null)
    )

    init {
        get("$API/1.0/stores/{storeId}/channels/{channelId}/stories") { request ->
            storiesOf(request, request.pathInt("storeId"), request.pathInt("channelId"), brandId = null)
        }
        get("$API/1.0/stores/{storeID}/channels/{channelID}/brandrooms/{pritenoID}/main/stories") { request ->
            storiesOf(request, request.pathInt("storeID"), request.pathInt("channelID"), brandId = request.pathInt("pritenoID") ?: -1)
        }
        get("/stories/{file}") { request -> imageOf(request.path("file")) }
        get("$API/1.0/stores/{storeID}/channels/{channelID}/stories/{storyID}/deeplink") { request -> deepLinkOf(request) }
    }

    private fun deepLinkOf(request: StandInRequest): okhttp3.mockwebserver.MockResponse {
        val storeId = request.pathInt("storeID")
        val channelId = request.pathInt("channelID")
        val storyId = request.pathLong("storyID")
        val channel = data.channels.firstOrNull { it.id == channelId && it.storeId == storeId && it.status }
        val story = stories.firstOrNull { it.id == storyId && it.channelId == channel?.id && it.status }
            ?: return jsonApiError(404, "STORY_NOT_FOUND", "Historia no encontrada", "Unknown story $storyId of channel $channelId")
        val priteNo = request.query("pritenoID")?.let { "&priteno_id=$it" }.orEmpty()
        val url = "https://velrevo.example/${request.query("typeDeeplink") ?: "share"}/story" +
            "?store_id=$storeId&channel_id=${channel!!.id}&story_id=${story.id}$priteNo"
        return jsonApi(resource("deeplink", story.id, linkedMapOf("url" to url)))
    }

    /**
     * GET /stories/{id}.png: an image story's picture, a plain placeholder of one colour per story
     * (the player shows it for the story's display time); another file is 404.
     */
    private fun imageOf(file: String?): okhttp3.mockwebserver.MockResponse {
        val story = stories.firstOrNull { "${it.id}.png" == file && it.typeMultimedia == "image" }
            ?: return okhttp3.mockwebserver.MockResponse().setResponseCode(404)
        val image = java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = java.awt.Color(java.awt.Color.HSBtoRGB(story.id % 12 / 12f, 0.5f, 0.9f))
        graphics.fillRect(0, 0, image.width, image.height)
        graphics.dispose()
        val png = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }
        return okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(png.toByteArray()))
    }

    private fun storiesOf(request: StandInRequest, storeId: Int?, channelId: Int?, brandId: Int?): okhttp3.mockwebserver.MockResponse {
        val channel = data.channels.firstOrNull {
            it.id == channelId && it.storeId == storeId && it.status && (brandId == null || it.brandId == brandId)
        } ?: return jsonApiError(404, "CHANNEL_NOT_FOUND", "Canal no encontrado", "Unknown channel $channelId of store $storeId")
        return jsonApi(
            stories.filter { it.channelId == channel.id && it.status }.sortedBy { it.startDate }.map { s ->
                resource(
                    "story", s.id,
                    linkedMapOf(
                        "name" to s.name, "description" to null, "lifetime_minutes" to 1440, "start_date" to s.startDate,
                        "url_multimedia" to if (s.typeMultimedia == "video") "https://img.velrevo.example/stories/${s.id}.mp4"
                            else "https://${request.recorded.requestUrl!!.host}:${request.recorded.requestUrl!!.port}/stories/${s.id}.png",
                        "deeplink_url" to s.deeplinkUrl, "inapp_url" to null, "display_duration" to s.displayDuration,
                        "type_multimedia" to s.typeMultimedia, "cta" to s.cta, "status" to s.status,
                        "category" to s.category, "has_stock" to true, "tag" to s.tag
                    )
                )
            }
        )
    }
}
