/*
 * Holds the amounts, ids and type strings describing a campaign that was rejected.
 */
package app.campaign

data class CampaignInvalidDataSource(
  val amount: Double,
  val campaignId: Long,
  val campaignPrizeId: Long,
  val campaignPrizeType: String,
  val campaignType: String,
  val minimumOrderAmount: Double
)
