/*
 * Fetches one page of favourite products from the popular-products endpoint and maps them to
 * domain FavoriteProduct objects. The Single from the API is parsed by the shared JSON:API helper
 * with the favourite-product attribute and relationship classes. Each parsed data item then goes
 * through the injected mapFavoriteProduct function.
 */
package app.data.repository

import app.contracts.FavoriteProductsService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.PopularProductsApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.favoriteProducts.FavoriteProductsResponseAttributes
import com.velrevo.data.models.favoriteProducts.FavoriteProductsResponseRelationships
import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import io.reactivex.Single as q_2

class FavoriteProductsRepository(
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val favoriteProductsApi: PopularProductsApi,
    private val mapFavoriteProduct: (ResponseJsonApi) -> FavoriteProduct
) : FavoriteProductsService {

    override fun getFavouriteProducts(
        accessToken: String,
        page: Int,
        limit: Int
    ): q_2<List<FavoriteProduct>> {
        // Parameters pass through in the same order, and limit caps the page size the endpoint
        // returns.
        return favoriteProductsApi.getPopularProducts(accessToken, page, limit)
            .mapToResponseJsonApiList(
                FavoriteProductsResponseAttributes::class.java,
                FavoriteProductsResponseRelationships::class.java,
                jsonMapper,
                mapJsonApi
            )
            .map { (it as ResponseJsonApiList).data.map(mapFavoriteProduct) }
    }
}
