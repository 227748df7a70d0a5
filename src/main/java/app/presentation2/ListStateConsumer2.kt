/*
 * Rx consumer for product lists. A non-empty list becomes Success carrying the list, and an empty
 * one sets Idle on the SponsoredProductsViewModel.
 */
package app.presentation2

import app.state.ProductsResult
import com.velrevo.presentation.models.ProductModel
import io.reactivex.functions.Consumer as d_2

internal class ListStateConsumer2<T> (private val viewModel: SponsoredProductsViewModel) : d_2<T> where T : List<ProductModel> {
    override fun accept(elements: T) {
        if (elements.isNotEmpty()) {
            viewModel.productsStates.value = ProductsResult.Success(elements)
        } else {
            viewModel.productsStates.value = ProductsResult.Idle
        }
    }
}
