/*
 * Searches a store's products with paging, zone, sort order and token, and parses the JSON:API
 * list response. Each data item becomes a ProductSearch through mapProductSearch. The result is
 * wrapped in a SearchModel together with pagination taken from the response meta, or an empty
 * default when meta is absent.
 */
package app.data.repository

import app.json.ApiResponseParser
import app.network.api.JsonApiResponseMapper
import app.network.api2.StoreSearchApi
import app.contracts.ProductSearchService
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.data.models.search.ProductSearchResponseAttributes
import com.velrevo.data.models.search.ProductSearchResponseRelationships
import com.velrevo.domain.models.PaginationModel
import com.velrevo.domain.models.search.SearchModel
import io.reactivex.Single as q_2

/**
 * Busca productos y traduce la respuesta JSON:API a modelos de dominio
 * junto con su paginación.
 */
class SearchRepositoryImpl(
    private val searchApi: StoreSearchApi,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapProductSearch: (ResponseJsonApi) -> SearchModel.ProductSearch
) : ProductSearchService {

    override fun searchProducts(
        query: String,
        page: Int,
        pageSize: Int,
        storeId: Int,
        zoneId: Int,
        sortBy: String,
        accessToken: String
    ): q_2<SearchModel> {
        // pageSize is sent as perPage and accessToken as token. The other arguments keep their
        // names.
        return JsonApiResponseMapper.mapToResponseJsonApiList(
            searchApi.searchStoreProducts(
                token = accessToken,
                storeId = storeId,
                query = query,
                page = page,
                perPage = pageSize,
                zoneId = zoneId,
                sortBy = sortBy
            ),
            ProductSearchResponseAttributes::class.java,
            ProductSearchResponseRelationships::class.java,
            jsonMapper,
            mapJsonApi
        ).map { response ->
            val modelList = response.data.map(mapProductSearch)
            // This default is built on every response, but it is only used when meta is null.
            val defaultPagination = PaginationModel()

            // When meta is present, its five pagination fields are copied one to one. For example,
            // total 45, count 20, perPage 20, currentPage 1 and totalPages 3 arrive unchanged.
            // Products keep the order of response.data, and an empty data array gives an empty
            // list.
            SearchModel(
                pagination = response.meta?.let { meta ->
                    PaginationModel(
                        total = meta.pagination.total,
                        count = meta.pagination.count,
                        perPage = meta.pagination.perPage,
                        currentPage = meta.pagination.currentPage,
                        totalPages = meta.pagination.totalPages
                    )
                } ?: defaultPagination,
                products = modelList
            )
        }
    }
}
