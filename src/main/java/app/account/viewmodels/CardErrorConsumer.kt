/*
 * Passes any throwable from an Rx stream to SearchViewModel.handleCardsError, which turns it into
 * a Failed cards state.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer as d_2

class CardErrorConsumer<T : Throwable>(private val viewModel: SearchViewModel) : d_2<T> {
    override fun accept(error: T) {
            SearchViewModel.handleCardsError(viewModel, error)
    }
}
