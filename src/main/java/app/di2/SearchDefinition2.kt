/*
 * Registers one shared SearchRepository wired from PriteNoApi, store configuration preferences,
 * the response parser and the array-response mapper.
 */
package app.di2

import app.json.ApiResponseParser
import app.catalog.CatalogRepository
import app.network.api2.PriteNoApi
import app.credits.RelationshipMapper
import app.prefs2.StoreConfigPrefs
import org.koin.dsl.module
import search.SearchRepository

val searchModule = module {

    single<SearchRepository> {
        // brandsListMapper comes from BrandsListMapper applied to the resolved CatalogRepository,
        // which must also be registered.
        SearchRepository(
            priteNoApi = get<PriteNoApi>(),
            storeConfigPrefs = get<StoreConfigPrefs>(),
            responseParser = get<ApiResponseParser>(),
            responseMapper = RelationshipMapper.arrayResponseMapper,
            brandsListMapper = get<CatalogRepository>().run(::BrandsListMapper)
        )
    }
}
