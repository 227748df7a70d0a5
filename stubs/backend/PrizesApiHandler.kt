// Stand-in for the app's backend (J21): app.network.api2.CampaignPrizesApi,
// CampaignGiftOrderApi and PrizeSamplingApi, the prize ("sampling") a customer picks after checkout.
package stubs.backend

/** A prize campaign of a store: an order whose subtotal reaches [minimumOrderAmount] may take one prize. */
data class PrizeCampaign(
    val id: Int, val storeId: Int, val name: String, val confirmationTitle: String,
    val minimumOrderAmount: Double, val prizes: List<Sampling>
)

/** One prize of a campaign; [units] left to give away. */
data class Sampling(
    val id: Int, val name: String, val brand: String, val storeProductId: Long, val description: String?,
    val quantity: String, val unit: String, var units: Int
)

/**
 * - POST 3.0/stores/{store_id}/campaign-gift/order/{order_id}/prizes: the campaign the order takes
 *   part in, with its prizes in "included" (type "prize", available while units are left);
 * - POST 3.0/stores/{store_id}/campaign-gift/order/{order_id}: 204 while the order may still pick a
 *   prize, else the error the pick would give;
 * - POST 3.0/stores/{store_id}/order/campaign-gift/add-sampling {campaignGiftId, orderId,
 *   samplingId}: gives the prize to the order (one per order) and takes a unit from it.
 * Errors carry the codes the app maps (NOT_FOUND_ORDER, NOT_FOUND_CAMPAIGN_GIFT,
 * CAMPAIGN_GIFT_NOT_APPLY_FOR_ORDER, PRIZE_NOT_BELONGING_TO_CAMPAIGN, HAVE_PRIZE_FOR_THIS_CAMPAIGN,
 * NO_AVAILABLE_UNITS).
 */
class PrizesApiHandler(data: BackendData) : ApiHandler(data) {

    val campaigns = mutableListOf(
        PrizeCampaign(
            70, 101, "Regalo por tu compra", "¡Tu regalo llegará con tu pedido!", 50000.0,
            listOf(
                Sampling(701, "Yogur griego", "Lácteos del Valle", 3701, "Yogur natural 150 g", "150", "g", 5),
                Sampling(702, "Café molido", "Montaña", 3702, null, "250", "g", 0),
                Sampling(703, "Galletas de avena", "Horno", 3703, "Paquete x 6", "6", "und", 3)
            )
        )
    )

    /** Order id → id of the prize it took. */
    val chosen = HashMap<Long, Int>()

    init {
        post("$API/3.0/stores/{store_id}/campaign-gift/order/{order_id}/prizes") { request ->
            val campaign = eligibleCampaign(request.pathInt("store_id"), request.pathLong("order_id"))
                .let { it as? PrizeCampaign ?: return@post it as okhttp3.mockwebserver.MockResponse }
            jsonApi(
                resource(
                    "campaignGift", campaign.id,
                    linkedMapOf("confirmation_title" to campaign.confirmationTitle, "name" to campaign.name),
                    mapOf("prizes" to relations("prize", campaign.prizes.map { it.id }))
                ),
                included = campaign.prizes.map { p ->
                    resource(
                        "prize", p.id,
                        linkedMapOf(
                            "available" to (p.units > 0), "brand" to p.brand, "status" to true, "type" to "sampling",
                            "store_product_id" to p.storeProductId, "href" to "/products/${p.storeProductId}",
                            "name" to p.name, "slug" to p.name.lowercase().replace(' ', '-'), "description" to p.description,
                            "image_app_url" to image(p, "app"), "image_large_url" to image(p, "large"),
                            "image_medium_url" to image(p, "medium"), "image_small_url" to image(p, "small"),
                            "quantity" to p.quantity, "unit" to p.unit, "store_id" to campaign.storeId
                        )
                    )
                }
            )
        }
        post("$API/3.0/stores/{store_id}/campaign-gift/order/{order_id}") { request ->
            val result = eligibleCampaign(request.pathInt("store_id"), request.pathLong("order_id"))
            result as? okhttp3.mockwebserver.MockResponse ?: jsonResponse(204, null).setBody("")
        }
        post("$API/3.0/stores/{store_id}/order/campaign-gift/add-sampling") { request ->
            val orderId = (request.body["orderId"] as? Number)?.toLong()
            val campaign = eligibleCampaign(request.pathInt("store_id"), orderId)
                .let { it as? PrizeCampaign ?: return@post it as okhttp3.mockwebserver.MockResponse }
            val campaignId = (request.body["campaignGiftId"] as? Number)?.toInt()
            if (campaignId != campaign.id) {
                return@post jsonApiError(404, "NOT_FOUND_CAMPAIGN_GIFT", "Campaña no encontrada", "Campaign $campaignId does not apply")
            }
            val samplingId = (request.body["samplingId"] as? Number)?.toInt()
            val prize = campaign.prizes.firstOrNull { it.id == samplingId }
                ?: return@post jsonApiError(400, "PRIZE_NOT_BELONGING_TO_CAMPAIGN", "Premio inválido", "El premio no pertenece a la campaña")
            if (prize.units <= 0) {
                return@post jsonApiError(400, "NO_AVAILABLE_UNITS", "Sin unidades", "Ya no quedan unidades de ${prize.name}")
            }
            prize.units--
            chosen[orderId!!] = prize.id
            jsonResponse(200, emptyMap<String, Any?>())
        }
    }

    /** The campaign the order may still take a prize from, or the error response saying why not. */
    private fun eligibleCampaign(storeId: Int?, orderId: Long?): Any {
        val order = data.orders.firstOrNull { it.id.toLong() == orderId && it.storeId == storeId }
            ?: return jsonApiError(404, "NOT_FOUND_ORDER", "Pedido no encontrado", "Unknown order $orderId")
        val campaign = campaigns.firstOrNull { it.storeId == storeId }
            ?: return jsonApiError(404, "NOT_FOUND_CAMPAIGN_GIFT", "Campaña no encontrada", "No campaign in store $storeId")
        if (order.subtotal < campaign.minimumOrderAmount) {
            return jsonApiError(400, "CAMPAIGN_GIFT_NOT_APPLY_FOR_ORDER", "No aplica", "El pedido no alcanza el mínimo de la campaña")
        }
        if (chosen.containsKey(order.id.toLong())) {
            return jsonApiError(400, "HAVE_PRIZE_FOR_THIS_CAMPAIGN", "Ya tienes premio", "El pedido ya tiene un premio")
        }
        return campaign
    }

    private fun image(p: Sampling, size: String) = "https://img.velrevo.example/prizes/${p.id}-$size.png"
}
