/*
 * A Throwable carrying an id, a detail text and the campaign data that was rejected.
 */
package app.campaign

data class CampaignInvalidException(
  val id: String,
  val detail: String,
  val data: CampaignInvalidDataSource
) : Throwable()
