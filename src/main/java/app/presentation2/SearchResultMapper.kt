/*
 * Turns a SearchModel into a pair of its pagination and its products, each converted in order by
 * the owner's productMapper; the output matches PairConsumer's input type.
 */
package app.presentation2

import com.velrevo.domain.models.PaginationModel
import com.velrevo.domain.models.search.SearchModel
import com.velrevo.presentation.models.ProductSearch
import io.reactivex.functions.Function

class SearchResultMapper(private val owner: ProductListViewModel2) : Function<SearchModel, Pair<PaginationModel, List<ProductSearch>>> {
    override fun apply(searchModel: SearchModel): Pair<PaginationModel, List<ProductSearch>> {
        return searchModel.pagination to searchModel.products.map {
            owner.productMapper(it)
        }
    }
}
