/*
 * Exception holding a list of CampaignError values for prize errors.
 */
package domain.campaign

import com.velrevo.domain.models.editOrder.CampaignError

data class LosePrizeEditOrderException(val prizesErrors: List<CampaignError>) : Throwable()
