/*
 * Adapts BannerMapper into a function type, turning each ResponseJsonApi into a Banner through
 * mapToDomainBannerList.
 */
package app.di2

import app.banners.mapping.BannerMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.banners.Banner

class BannerMapperRef(private val mapper: BannerMapper) : (ResponseJsonApi) -> Banner {
    override fun invoke(p1: ResponseJsonApi): Banner = mapper.mapToDomainBannerList(p1)
}
