/*
 * Adapts CouponCampaignMapper into a function type that turns a data-layer CouponInvalidSource
 * into a CouponInvalidDataSource via mapToDomainCouponInvalidDataSourceFromData.
 */
package app.di2

import com.velrevo.data.models.errors.paymentMethod.coupon.CouponInvalidSource
import app.coupon.CouponInvalidDataSource
import coupon.mapping.CouponCampaignMapper

internal class CouponInvalidSourceMapperFunction(val receiver: CouponCampaignMapper) :
    (CouponInvalidSource) -> CouponInvalidDataSource {
    /**
     * The result comes entirely from the mapper; nothing is added or checked here.
     */
    override fun invoke(p1: CouponInvalidSource): CouponInvalidDataSource {
        return receiver.mapToDomainCouponInvalidDataSourceFromData(p1)
    }
}
