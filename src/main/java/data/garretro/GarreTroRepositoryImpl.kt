/*
 * Serves product replacement checks and product recommendations from GarreTroApi, turning its
 * responses into domain lists. Replacement checks send order, city and product ids in one request
 * object and map each returned element to a ReplaceAvailable. Recommendations pass the raw API
 * Single, the expected attribute and relationship classes, the parser and mapJsonApi to
 * JsonApiResponseMapper. RecommendedProductsMapper then flattens each product and its related
 * tags, department and shelf into a RecommendedProduct. Both mappers are stateless singleton
 * RxJava Functions, reused by every call.
 */
package data.garretro

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.GarreTroApi
import app.products.recommendations.ReplacementAndRecommendationRepository
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseApiV3Array
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.included.DepartmentIncluded
import com.velrevo.data.models.included.ShelfIncluded
import com.velrevo.data.models.included.StoreProductCatalogTagsIncluded
import com.velrevo.data.models.garreTro.ProductsToReplaceRelationships
import com.velrevo.data.models.garreTro.ProductsToReplacementAttributes
import com.velrevo.data.models.garreTro.ReplaceAvailableRequest
import com.velrevo.data.models.garreTro.ReplaceAvailableResponse
import com.velrevo.domain.models.garreTro.ReplaceAvailable
import com.velrevo.domain.models.products.RecommendedProduct
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * mapJsonApi is supplied by the caller and turns a parsed response with relationships into the
 * ResponseJsonApiList that RecommendedProductsMapper reads.
 */
class GarreTroRepositoryImpl(
    private val garreTroApi: GarreTroApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
) : ReplacementAndRecommendationRepository {

    override fun getReplaceAvailableProducts(
        storeId: Int,
        orderId: Int,
        cityId: Int,
        productListIds: List<Long>
    ): Single<List<ReplaceAvailable>> {
        // The constructor takes orderId, cityId and then the id list. storeId stays out of the
        // request object and goes to the API call on its own.
        val data = ReplaceAvailableRequest(orderId, cityId, productListIds)
        return garreTroApi.checkReplaceAvailable(storeId, data)
            .map(ReplaceAvailableMapper)
    }

    override fun getRecommendedProducts(
        productId: Long,
        storeId: Int,
        cityId: Int
    ): Single<List<RecommendedProduct>> {
        // The attribute class passed here must match the cast in RecommendedProductsMapper. If an
        // entry's attributes deserialize to another type, the mapping step throws and the Single
        // fails.
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            garreTroApi.getGarreTro(storeId, productId, cityId),
            ProductsToReplacementAttributes::class.java,
            ProductsToReplaceRelationships::class.java,
            jsonMapper,
            mapJsonApi
        )
            .map(RecommendedProductsMapper)
    }

    private object RecommendedProductsMapper :
        Function<ResponseJsonApiList, List<RecommendedProduct>> {
        override fun apply(data: ResponseJsonApiList): List<RecommendedProduct> {
            val recommendedProducts = ArrayList<RecommendedProduct>()
            // Output keeps the server's order of entries, one product per entry. An empty data
            // list yields an empty result.
            data.data.forEach { product ->
                val attributes = product.attributes as ProductsToReplacementAttributes
                val tags = ArrayList<String>()
                // Tags come from every relationship whose attributes are catalog tags, in
                // relationship order. When there are none, the product gets an empty list, not
                // null.
                product.relationships
                    .filter { productTag -> productTag.attributes is StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes }
                    .forEach { item ->
                        tags.add((item.attributes as StoreProductCatalogTagsIncluded.StoreProductCatalogTagsAttributes).tag)
                    }
                // Only the first department relationship is used, and any later ones are ignored.
                // If none exists, departmentId stays null.
                val department = product.relationships.find { relationship ->
                    relationship.attributes is DepartmentIncluded.DepartmentAttributes
                }

                // The cast only restates the type that find already checked. The value kept is the
                // relationship's id converted with toLong().
                val departmentId = department?.let { relationship ->
                    relationship.attributes as DepartmentIncluded.DepartmentAttributes
                    return@let relationship.id.toLong()
                }

                // Shelf lookup follows the same rule as department: the first match wins, and
                // shelfId is null if no shelf relationship is present.
                val shelf = product.relationships.find { relationship ->
                    relationship.attributes is ShelfIncluded.ShelfAttributes
                }

                val shelfId = shelf?.let { relationship ->
                    relationship.attributes as ShelfIncluded.ShelfAttributes
                    return@let relationship.id.toLong()
                }

                // Arguments are positional, so their order must follow the RecommendedProduct
                // constructor. Only specialPrice is defaulted, with null becoming 0.0, while the
                // other attributes pass through as they are.
                recommendedProducts.add(
                    RecommendedProduct(
                        product.id,
                        attributes.deliveryDiscountAmount,
                        attributes.deliveryDiscountStartDate,
                        attributes.description,
                        attributes.discountPercentage,
                        attributes.firstOrderSpecialPrice,
                        attributes.hasWarning,
                        attributes.href,
                        attributes.imageAppUrl,
                        attributes.imageLargeUrl,
                        attributes.imageMediumUrl,
                        attributes.imageSmallUrl,
                        attributes.isBestPrice,
                        attributes.isMarketplace,
                        attributes.marketplaceDeliveryDays,
                        attributes.name,
                        attributes.price,
                        attributes.pum,
                        attributes.quantity,
                        attributes.quantitySpecialPrice,
                        attributes.slug,
                        attributes.specialPrice ?: 0.0,
                        attributes.storeId,
                        attributes.unit,
                        attributes.volume,
                        attributes.warehouseId,
                        attributes.weight,
                        attributes.publicPrice,
                        departmentId,
                        shelfId,
                        tags
                    )
                )
            }

            return recommendedProducts
        }
    }

    /**
     * Each element becomes one ReplaceAvailable. toLongOrNull turns an id such as "abc" into 0L
     * instead of failing, but a mismatched attributes type still throws on the cast.
     */
    private object ReplaceAvailableMapper :
        Function<ServerResponseApiV3Array<ReplaceAvailableResponse>, List<ReplaceAvailable>> {
        override fun apply(data: ServerResponseApiV3Array<ReplaceAvailableResponse>): List<ReplaceAvailable> {
            return data.data.map {
                ReplaceAvailable(it.id.toLongOrNull() ?: 0L, (it.attributes as ReplaceAvailableResponse).available)
            }
        }
    }
}
