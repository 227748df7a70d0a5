/*
 * Assembles a ProductDetailRepository from the scope-resolved StoreProductApi, StoreConfigPrefs
 * and ApiResponseParser, the single response mapper held on RelationshipMapper, and the resolved
 * StoreProductMapper wrapped in ZoneApiAdapter.
 */
package app.di2

import app.credits.RelationshipMapper
import app.credits.StoreProductMapper
import app.data.repository.ProductDetailRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.network.api2.StoreProductApi
import app.prefs2.StoreConfigPrefs

object ZoneFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val api = p1.get<StoreProductApi>(StoreProductApi::class, null, null)
        val prefs = p1.get<StoreConfigPrefs>(StoreConfigPrefs::class, null, null)
        val parser = p1.get<ApiResponseParser>(ApiResponseParser::class, null, null)
        // This repository receives the single response mapper, whereas the credit card, favorite
        // product and PSE bank factories pass the array one.
        val singleResponse = RelationshipMapper.singleResponseMapper
        val mapper = p1.get<StoreProductMapper>(StoreProductMapper::class, null, null)
        val adapter = ZoneApiAdapter(mapper)
        return ProductDetailRepository(api, prefs, parser, singleResponse, adapter)
    }
}
