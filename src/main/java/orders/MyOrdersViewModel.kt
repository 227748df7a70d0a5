/*
 * Loads the user's orders one page at a time and exposes each step as an OrdersResult in
 * _myOrdersLiveData. loadOrders requests 15 orders for the current page on the io scheduler and
 * observes the result on the main thread. Subscribing sets Loading. Success then advances page and
 * publishes the orders, while failure publishes an error.
 */
package orders

import androidx.lifecycle.MutableLiveData
import app.cart.reorder.GetMyOrdersUseCase
import app.department.MainThreadUtils
import app.presentation2.ObservableChainUtils
import app.state.OrdersResult
import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.orders.MyOrdersResponse
import io.reactivex.exceptions.Exceptions as j_2
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.Objects

class MyOrdersViewModel(
    private val myOrdersUC: GetMyOrdersUseCase,
    val _myOrdersLiveData: MutableLiveData<OrdersResult>,
) : DisposableViewModel() {

    /**
     * Starts at 1. A successful load advances it and a failed one leaves it, so after a failure
     * the same page is requested again.
     */
    var page: Int = 1

    fun loadOrders(action: String = "all") {
        val ordersObservable = myOrdersUC.getMyOrders(page, 15, action)
        val io = io.reactivex.schedulers.Schedulers.io()
        val scheduledOrders = ObservableChainUtils.compose(
            ordersObservable,
            io,
            MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
            "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
        )
        // Loading is posted once subscribed; the result then goes to the success or error consumer.
        val observer = ConsumerSingleObserver<MyOrdersResponse>(
            MyOrdersSuccessConsumer(this),
            MyOrdersErrorConsumer(this)
        )
        Objects.requireNonNull(observer, "observer is null")
        // Any other exception thrown while subscribing is rethrown as a NullPointerException
        // carrying it as the cause. Fatal errors are rethrown unchanged.
        try {
            scheduledOrders.doOnSubscribe(MyOrdersLoadingConsumer(this)).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            j_2.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
        addDisposable(observer)
    }

}
