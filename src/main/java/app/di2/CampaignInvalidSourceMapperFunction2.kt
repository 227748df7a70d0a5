/*
 * Adapts a CouponCampaignMapper into a plain function, so a CodeCampaignInvalidSource becomes a
 * CampaignInvalidDataSource just by invoking this object.
 */
package app.di2

import coupon.mapping.CouponCampaignMapper
import com.velrevo.data.models.errors.CodeCampaignInvalidSource
import app.campaign.CampaignInvalidDataSource

internal class CampaignInvalidSourceMapperFunction2(couponCampaignMap: CouponCampaignMapper) : (CodeCampaignInvalidSource) -> CampaignInvalidDataSource {

	private var couponCampaignMap: CouponCampaignMapper = couponCampaignMap

	/**
	 * Forwards directly, and any exception from the mapper reaches the caller unchanged.
	 */
	override fun invoke(p1: CodeCampaignInvalidSource): CampaignInvalidDataSource {
		return couponCampaignMap.mapToDomainCampaignInvalidDataSourceFromData(p1)
	}

}
