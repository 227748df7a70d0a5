/*
 * Builds a FavoriteProductsRepository from the scope-resolved ApiResponseParser and
 * PopularProductsApi, the array response mapper on RelationshipMapper, and a
 * FavoriteProductMapperFunction that wraps the resolved FavoriteProductMapper.
 */
package app.di2

import app.credits.FavoriteProductMapper
import app.credits.RelationshipMapper
import app.data.repository.FavoriteProductsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.json.ApiResponseParser
import app.network.api2.PopularProductsApi

object StoreFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // Despite the local name, this value is the ApiResponseParser, and it becomes the
        // repository's first constructor argument.
        val mapper: ApiResponseParser = p1.get(ApiResponseParser::class, null, null)
        val array = RelationshipMapper.arrayResponseMapper
        val api: PopularProductsApi = p1.get(PopularProductsApi::class, null, null)
        val favoriteProduct: FavoriteProductMapper = p1.get(FavoriteProductMapper::class, null, null)
        val apiAdapter = FavoriteProductMapperFunction(favoriteProduct)
        return FavoriteProductsRepository(mapper, array, api, apiAdapter)
    }
}
