/*
 * Loads one page of products that carry a tag in a store and maps them to product details.
 * mapToResponseJsonApiList parses the reply using the detail attribute and relationship classes,
 * the parser and mapJsonApi, and each parsed item then goes through mapProducts.
 */
package app.data.repository

import app.contracts.ProductListService
import app.json.ApiResponseParser
import app.network.api.mapToResponseJsonApiList
import app.network.api2.ProductTagApi
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.storyWithProducts.ProductDetailResponseAttributes
import com.velrevo.data.models.storyWithProducts.ProductDetailResponseRelationships
import com.velrevo.domain.models.ProductDetail
import io.reactivex.Single as q_2

class ProductsWithTagRepository(
    private val productsWithTagApi: ProductTagApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (
        ServerResponseArrayWithRelationships<*, *>
    ) -> ResponseJsonApiList,
    private val mapProducts: (ResponseJsonApi) -> ProductDetail
) : ProductListService {
    override fun getProducts(
        storeId: Long,
        tag: String,
        limit: Long,
        page: Int
    ): q_2<List<ProductDetail>> =
        productsWithTagApi.getProductsByTag(storeId, tag, limit, page).mapToResponseJsonApiList(
            ProductDetailResponseAttributes::class.java,
            ProductDetailResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map {
            (it as ResponseJsonApiList).data.map {
                mapProducts(it)
            }
        }
}
