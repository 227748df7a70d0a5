/*
 * Rx consumer that ignores the emitted item and sets the suggested products to Loading, on the
 * main thread.
 */
package app.presentation2

import app.state.SuggestedProductsResult
import io.reactivex.functions.Consumer as Consumer2

class ErrorStateConsumer2<T>(private val viewModel: SuggestedProductsHolder) : Consumer2<T?> {
    override fun accept(t: T?) {
        viewModel.suggestedProductMutableLiveData.value = SuggestedProductsResult.Loading
    }
}
