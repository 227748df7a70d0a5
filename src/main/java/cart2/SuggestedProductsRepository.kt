/*
 * Fetches suggested products for a cart from SuggestedProductsApi and converts the JSON:API style
 * reply into domain SuggestedProductsInCart objects. The raw API result goes through
 * JsonApiResponseMapper with the response's attribute and relationship classes, the parser and
 * mapJsonApi. The injected converter then maps each item of the resulting list's data.
 */
package cart2

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.SuggestedProductsApi
import com.velrevo.data.models.cart.SuggestedProductsInCartResponse
import com.velrevo.data.models.cart.SuggestedProductsRequest
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import io.reactivex.Single as q_2

class SuggestedProductsRepository(
        private val suggestedProductsInCartApi: SuggestedProductsApi,
        private val jsonMapper: ApiResponseParser,
        private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
        private val mapSuggestedProductsInCartResponse: (ResponseJsonApi) -> SuggestedProductsInCart

) : cartdata.SuggestedProductsRepository {
    override fun getSuggestedProducts(products: List<Product>,
                                      zoneId: String,
                                      storeId: Int,
                                      accessToken: String): q_2<List<SuggestedProductsInCart>> {
        return JsonApiResponseMapper.mapToResponseJsonApiList(
                suggestedProductsInCartApi.getSuggestedProducts(
                        accessToken,
                        storeId,
                        SuggestedProductsRequest(
                                zoneId, products)
                ),
                SuggestedProductsInCartResponse.SuggestedProductsResponseAttributes::class.java,
                SuggestedProductsInCartResponse.ProductResponseRelationships::class.java,
                jsonMapper,
                mapJsonApi
        ).map {
            // The inner it shadows the outer list response. Each data element gives one
            // SuggestedProductsInCart in order, and empty data gives an empty list.
            it.data.map {
                mapSuggestedProductsInCartResponse(it)
            }
        }
    }
}
