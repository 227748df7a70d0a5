package app.di2

import app.banners.BannerListRepository
import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.FeaturedApi
import app.banners.mapping.BannerMapper
import org.koin.dsl.module

/**
 * Profile module.
 *
 * Provides the banner list repository backed by the featured API.
 */
internal val profileModule = module {

    single<BannerListRepository> {
        // Arguments are positional, so their order must match the constructor's parameter order.
        BannerListRepository(
            get<FeaturedApi>(),
            get<ApiResponseParser>(),
            RelationshipMapper.arrayResponseMapper,
            get<BannerMapper>().run(::BannerMapperRef)
        )
    }

}
