/*
 * Declares two prize writes keyed by campaign id: a removal, and an update that takes a prize id.
 */
package campaign.prize

interface PrizeRepository {
    fun removePrize(campaignId: Long)

    fun updatePrize(campaignId: Long, prizeId: Long)
}
