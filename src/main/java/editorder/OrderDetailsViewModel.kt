/*
 * Starts the order-details request and routes its events through three consumers that all write to
 * the shared orderDetailsState. LoadingConsumer runs on subscribe, OrderDetailsConsumer on success
 * and ErrorConsumer on failure.
 */
package editorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.state.ProductsState2
import app.usecases.OrderDetailsUseCase
import app.util.Event
import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.OrderDetails
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mappers.ProductOrderDetailMapper

class OrderDetailsViewModel(
    val orderDetailsUC: OrderDetailsUseCase,
    val orderDetailsState: MutableLiveData<Event<ProductsState2>>,
    val productOrderDetailMapper: ProductOrderDetailMapper,
    val mapper: ApiResponseParser
) : DisposableViewModel() {
    /**
     * Set by OrderDetailsConsumer on success. It is null until then and left unchanged by an
     * error.
     */
    var orderDetails: OrderDetails? = null
    val detailsLiveData: LiveData<Event<ProductsState2>> = orderDetailsState

    /** Loads the order and posts Loading, then its editable products or an error. */
    fun loadOrderDetails(orderId: Long) {
        // Work runs on the io scheduler and results arrive on the main thread, where the consumers
        // set LiveData values. The subscription is handed to addDisposable.
        orderDetailsUC.getOrderDetails(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingConsumer<Any>(this))
            .subscribe(OrderDetailsConsumer<Any>(this), ErrorConsumer<Any>(this))
            .also(::addDisposable)
    }
}
