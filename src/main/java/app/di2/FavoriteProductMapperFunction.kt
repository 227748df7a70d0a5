/*
 * Adapts FavoriteProductMapper to a (ResponseJsonApi) -> FavoriteProduct function, so code
 * expecting a plain function can map responses to favorite products.
 */
package app.di2

import app.credits.FavoriteProductMapper
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.favoriteProducts.FavoriteProduct

internal class FavoriteProductMapperFunction(val receiver: FavoriteProductMapper) :
    (ResponseJsonApi) -> FavoriteProduct {
    override fun invoke(p1: ResponseJsonApi): FavoriteProduct {
        return receiver.mapToDomainFavoriteProduct(p1)
    }
}
