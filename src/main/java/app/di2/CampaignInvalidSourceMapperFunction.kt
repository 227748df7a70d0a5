/*
 * Turns a coupon-campaign error source from the data layer into the domain campaign data source by
 * delegating to the injected mapper.
 */
package app.di2

import com.velrevo.data.models.errors.CodeCampaignInvalidSource
import app.campaign.CampaignInvalidDataSource
import coupon.mapping.CouponCampaignMapper

class CampaignInvalidSourceMapperFunction(private val mapper: CouponCampaignMapper) :
    (
    CodeCampaignInvalidSource
) -> CampaignInvalidDataSource {

    /**
     * No state is kept, so each call depends only on its argument.
     */
    override fun invoke(campaignInvalidSourceApi: CodeCampaignInvalidSource): CampaignInvalidDataSource {
        return mapper.mapToDomainCampaignInvalidDataSourceFromData(campaignInvalidSourceApi)
    }
}
