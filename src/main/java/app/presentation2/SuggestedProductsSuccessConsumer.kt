/*
 * Wraps the fetched list in Success and sets it on the holder's LiveData. An empty list here looks
 * the same as the error path's result.
 */
package app.presentation2

import app.state.SuggestedProductsResult
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import io.reactivex.functions.Consumer

/** Hands the suggestions fetched for the cart to the holder's LiveData. */
class SuggestedProductsSuccessConsumer(
    private val viewModel: SuggestedProductsHolder
) : Consumer<List<SuggestedProductsInCart>> {
    override fun accept(products: List<SuggestedProductsInCart>) {
        // This is setValue, so accept must run on the main thread.
        viewModel.suggestedProductMutableLiveData.value = SuggestedProductsResult.Success(products)
    }
}
