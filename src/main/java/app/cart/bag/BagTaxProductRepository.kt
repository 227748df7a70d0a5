/*
 * Looks up the bag-tax product: the tax endpoint is called, its reply is parsed by the shared
 * JSON:API helper into one entry, and that entry is mapped into a product model.
 */
package app.cart.bag

import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiSingle
import app.network.api2.ColombiaBagTaxApi
import cart.ProductSearchRepository
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ServerResponseSingleWithRelationships
import com.velrevo.data.models.taxes.ShoppingBagTaxResponse
import com.velrevo.domain.models.cart.ProductModel
import io.reactivex.Single as q_2

/**
 * Both mappers are injected, so the entry shape and the product conversion are decided outside
 * this class.
 */
class BagTaxProductRepository(
    private val shoppingBagTaxApi: ColombiaBagTaxApi,
    private val serviceMapper: (ServerResponseSingleWithRelationships<*, *>) -> ResponseJsonApi,
    private val jsonMapper: ApiResponseParser,
    private val responseToProductMapper: (ResponseJsonApi) -> ProductModel,
) : ProductSearchRepository {

    /**
     * The three arguments reach the API unchanged; a failed call or parse fails the returned
     * Single, and responseToProductMapper then never runs.
     */
    override fun searchProducts(
        token: String,
        bagSize: Int,
        multiplicationFactor: Int
    ): q_2<ProductModel> {
        // The tax response has no relationships, so Any stands in as their class;
        // responseToProductMapper gets the parsed entry.
        return shoppingBagTaxApi.getColombiaBagTax(token, bagSize, multiplicationFactor).mapToResponseJsonApiSingle(
            typeAttributes = ShoppingBagTaxResponse.Attributes::class.java,
            typeRelationships = Any::class.java,
            jsonMapper = jsonMapper,
            serviceMapper = serviceMapper,
        ).map(responseToProductMapper)
    }
}
