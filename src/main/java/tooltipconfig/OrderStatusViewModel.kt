/*
 * Fetches an order's status and maps it with OrderStatusMapper on the io scheduler. On the main
 * thread it saves the status in orderStatus, posts it to the injected LiveData, then calls
 * listener and the caller's callback. ordersBefore and statuses read the saved value, so they
 * reflect the last successful load.
 */
package tooltipconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di2.OrderStatusMapper
import com.velrevo.presentation.models.orderStatus.OrderStatusPresentation
import com.velrevo.presentation.models.orderStatus.OrdersBeforePresentation
import com.velrevo.presentation.models.orderStatus.StatusesPresentation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import usecase.OrderStatusUseCase

/**
 * The live status of one order (its steps, driver and orders delivered before it), shared by the
 * order status screen and its fragments.
 */
class OrderStatusViewModel(
    private val orderStatusUC: OrderStatusUseCase,
    private val _orderStatusLiveData: MutableLiveData<OrderStatusPresentation>,
    private val mapper: OrderStatusMapper
) : ViewModel() {

    /** Cleared by the screen when it pauses, so no late status reaches it. */
    val disposables = CompositeDisposable()

    /** Told of every status loaded while it is set. */
    var listener: ((OrderStatusPresentation) -> Unit)? = null

    /** The last status loaded; null until the first one arrives. */
    var orderStatus: OrderStatusPresentation? = null

    val orderStatusLiveData: LiveData<OrderStatusPresentation> = _orderStatusLiveData

    /** [then] runs once the status has arrived (after [listener]) or failed to. */
    fun loadOrderStatus(orderId: Long, then: () -> Unit = {}) {
        // Added to the public disposables, so clearing them cancels a pending load and its then
        // callback never runs; a failed load still runs then but leaves orderStatus and the
        // LiveData as they were.
        disposables.add(
            orderStatusUC.fetchOrderStatus(orderId)
                .map(mapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    orderStatus = status
                    // Saved before publishing, so an observer or listener that calls ordersBefore
                    // or statuses already sees this status.
                    _orderStatusLiveData.value = status
                    listener?.invoke(status)
                    then()
                }, { then() })
        )
    }

    /** The orders the driver delivers before this one; empty while the order is not on its way. */
    fun ordersBefore(): List<OrdersBeforePresentation> = orderStatus?.onTheWay?.ordersBefore ?: emptyList()

    /** The latest step reached (the last checked one), or null before any. */
    fun statuses(): StatusesPresentation? = orderStatus?.statuses?.lastOrNull { it.checked == 1 }

    /**
     * dispose, unlike clear, makes the composite dispose anything added later at once, so a load
     * started afterwards is cancelled immediately.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
