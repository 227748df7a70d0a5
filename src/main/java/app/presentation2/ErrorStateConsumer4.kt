/*
 * Rx error consumer that, for any Throwable, sets the SponsoredProductsViewModel's productsStates
 * to Loading.
 */
package app.presentation2

import app.state.ProductsResult
import io.reactivex.functions.Consumer as d_2

internal class ErrorStateConsumer4<T> (private val viewModel: SponsoredProductsViewModel) : d_2<T> where T : Throwable {
    override fun accept(throwable: T) {
        viewModel.productsStates.value = ProductsResult.Loading
    }
}
