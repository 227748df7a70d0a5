/*
 * Bridges the RxJava orders query into a LiveData coroutine block. fetch suspends while it
 * requests page 1 of "current" orders with a count of 2, then emits the result to the collector. A
 * failed request resumes with an empty OrderList, so collectors see no orders rather than an
 * error.
 */
package orders

import androidx.lifecycle.LiveDataScope
import app.department.MainThreadUtils
import app.presentation2.ObservableChainUtils
import models.OrderList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FetchCurrentOrdersCoroutine(private val viewModel: CurrentOrdersViewModel) {
    suspend fun fetch(collector: LiveDataScope<OrderList>) {
        val orders = suspendCoroutine<OrderList> {
            val observable =
                viewModel.myOrdersUC.getMyOrders(1, 2, "current")
            val io = io.reactivex.schedulers.Schedulers.io()
            val disposable = ObservableChainUtils.applySchedulers(
                observable,
                io,
                MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
            )
                .p(
                    { result ->
                        it.resume(OrderList(result.orders))
                    },
                    { _ -> it.resume(OrderList(emptyList())) }
                )
            viewModel.addDisposable(disposable)
        }
        collector.emit(orders)
    }
}
