/*
 * Posts a Loading event when the request is subscribed; postValue lets this run from any thread.
 */
package editorder

import app.state.ProductsState2
import app.util.Event
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer as Consumer2

class LoadingConsumer<T>(private val viewModel: OrderDetailsViewModel) :
    Consumer2<Disposable> {
    override fun accept(disposable: Disposable) {
        viewModel.orderDetailsState.postValue(Event(ProductsState2.Loading))
    }
}
