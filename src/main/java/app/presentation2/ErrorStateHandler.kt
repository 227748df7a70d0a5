/*
 * Resets searchState to Idle on any error, whichever throwable arrives.
 */
package app.presentation2

import app.state.SearchState
import io.reactivex.functions.Consumer as d_2

class ErrorStateHandler(private val viewModel: ProductListViewModel2) : d_2<Throwable> {
    override fun accept(p0: Throwable?) {
        viewModel.searchState.value = SearchState.Idle
    }
}
