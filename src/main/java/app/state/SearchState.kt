/*
 * Search states; full results and autocomplete results share one payload shape.
 */
package app.state

import com.velrevo.domain.models.PaginationModel
import com.velrevo.presentation.models.ProductSearch

sealed class SearchState {
    object Idle : SearchState()
    object Loading : SearchState()
    /**
     * The pair's first part holds the pagination model and its second holds the products.
     */
    data class Success(
        val response: Pair<PaginationModel, List<ProductSearch>>
    ) : SearchState()
    data class SuccessAutoComplete(
        val response: Pair<PaginationModel, List<ProductSearch>>
    ) : SearchState()
}
