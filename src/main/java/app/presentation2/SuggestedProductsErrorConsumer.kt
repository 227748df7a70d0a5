/*
 * Turns any error into a successful empty result, so this path never shows a failure state to
 * observers of the LiveData.
 */
package app.presentation2

import app.state.SuggestedProductsResult
import io.reactivex.functions.Consumer

/** A failed fetch, or an empty cart, leaves the cart without suggestions. */
class SuggestedProductsErrorConsumer(
    private val viewModel: SuggestedProductsHolder
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // This is setValue, so accept must run on the main thread.
        viewModel.suggestedProductMutableLiveData.value = SuggestedProductsResult.Success(emptyList())
    }
}
