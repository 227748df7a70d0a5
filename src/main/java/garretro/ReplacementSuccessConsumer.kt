/*
 * Resets the recommendation state to Empty when the request is subscribed.
 */
package garretro

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.state.ProductsResult

class ReplacementSuccessConsumer(private val viewModel: GarreTroViewModel) :
    Consumer<Disposable> {
    override fun accept(s: Disposable) {
        // postValue lets this run from whichever thread subscribes.
        viewModel._productsToReplacementState.postValue(ProductsResult.Empty)
    }
}
