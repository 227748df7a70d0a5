/*
 * Exception holding the IDs of campaigns; equality compares that list.
 */
package domain.campaign

data class CampaignInvalidException(val campaignIds: List<Long>): Throwable()
