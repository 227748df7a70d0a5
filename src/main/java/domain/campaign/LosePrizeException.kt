/*
 * Exception holding campaign prize data and a payment-method-change Boolean flag.
 */
package domain.campaign

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

data class LosePrizeException(
    val campaignPrizeData: CampaignPrizeData,
    val isChangePaymentMethod: Boolean
) : Throwable()
