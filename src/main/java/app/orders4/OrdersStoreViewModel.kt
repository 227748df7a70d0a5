package app.orders4

import androidx.lifecycle.MutableLiveData
import app.orders5.OrdersStoreDataSource
import app.state.OrdersState
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import app.orders5.OrdersStoreCall
import app.orders5.StoreOrdersFilter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.velrevo.presentation.models.ordersStore.OrdersStore

class OrdersStoreViewModel(private val ordersStoreUC: OrdersStoreDataSource,
                           private val userUC: SessionUseCase,
                           val _orders: MutableLiveData<OrdersState> = MutableLiveData()) : DisposableViewModel(){

    var currentPage: Int = 1

    /** The page asked last, dropped when a refresh starts so that its answer cannot join the new list. */
    private var pageDisposable: Disposable? = null

    val orders: MutableList<OrdersStore> = mutableListOf()

    /**
     * The signed-in user's orders in the store, newest first: from the first page with the loader
     * ([enableLoader]), else the next page. Without a session there are none to ask for.
     */
    fun loadOrders(enableLoader: Boolean) {
        if (!userUC.isLoggedIn()) {
            _orders.value = OrdersState.Error(false)
            return
        }
        if (enableLoader) {
            pageDisposable?.dispose()
            currentPage = 1
            orders.clear()
        }
        addDisposable(
            Single.defer(OrdersStoreCall<Any>(ordersStoreUC, ACTION_ALL, INCLUDE_STORE, currentPage, PAGE_SIZE))
                .map(ordersStoreUC.presentationMapOrders)
                .map(StoreOrdersFilter<Any, Any>(ordersStoreUC))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { if (enableLoader) OrdersEmptyConsumer<Any>(this).accept(it) }
                .subscribe(OrdersPageConsumer(this), OrdersErrorConsumer(this))
                .also { pageDisposable = it }
        )
    }

    companion object {
        const val ACTION_ALL = "all"
        const val INCLUDE_STORE = "store"
        const val PAGE_SIZE = 10
    }
}
