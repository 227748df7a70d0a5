package coupon.mapping

import app.campaign.CampaignInvalidData
import com.velrevo.data.models.errors.CodeCampaignInvalidSource

class CouponCampaignMapper {

    fun toCouponCampaign(input: CodeCampaignInvalidSource): CampaignInvalidData =
        input.data.let {
            CampaignInvalidData(
                amount = it.amount,
                campaignId = it.campaignId,
                campaignPrizeId = it.campaignPrizeId,
                campaignPrizeType = it.campaignPrizeType,
                campaignType = it.campaignType,
                minimumOrderAmount = it.minimumOrderAmount ?: 0.0
            )
        }
}
