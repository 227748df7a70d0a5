/*
 * Copies error payloads from the data layer into campaign and coupon domain objects. The campaign
 * mapping copies every field unchanged except minimumOrderAmount, where null becomes 0.0. The
 * coupon mapping passes the card bank, code and payment method straight through.
 */
package coupon.mapping

import app.campaign.CampaignInvalidDataSource
import app.coupon.CouponInvalidDataSource
import com.velrevo.data.models.errors.CodeCampaignInvalidSource
import com.velrevo.data.models.errors.paymentMethod.coupon.CouponInvalidSource

class CouponCampaignMapper {

    fun mapToDomainCampaignInvalidDataSourceFromData(input: CodeCampaignInvalidSource): CampaignInvalidDataSource =
        input.data.let {
            CampaignInvalidDataSource(
                amount = it.amount,
                campaignId = it.campaignId,
                campaignPrizeId = it.campaignPrizeId,
                campaignPrizeType = it.campaignPrizeType,
                campaignType = it.campaignType,
                minimumOrderAmount = it.minimumOrderAmount ?: 0.0
            )
        }

    fun mapToDomainCouponInvalidDataSourceFromData(input: CouponInvalidSource): CouponInvalidDataSource =
        CouponInvalidDataSource(input.data.ccBank, input.data.code, input.data.paymentMethod)
}
