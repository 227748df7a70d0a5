/*
 * Stores a pagination model and its list of product results, as one pair, in the owning view
 * model's searchState as SuccessAutoComplete.
 */
package app.presentation2

import app.state.SearchState
import com.velrevo.domain.models.PaginationModel
import com.velrevo.presentation.models.ProductSearch
import io.reactivex.functions.Consumer

class PairConsumer(private val owner: ProductListViewModel2) : Consumer<Pair<PaginationModel, List<ProductSearch>>> {
    override fun accept(it: Pair<PaginationModel, List<ProductSearch>>) {
        owner.searchState.value = SearchState.SuccessAutoComplete(it)
    }
}
