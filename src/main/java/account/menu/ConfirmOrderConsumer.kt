/*
 * Confirms an edited order when the stream emits, ignoring the emitted value. It reads the current
 * product edits from editOrderVm and builds a deferred request from summaryVm's editOrderUC. It
 * then wraps that request with retryWithUpdatedToken, error mapping and a loading hook, and
 * subscribes to it. Success, error and loading consumers all receive summaryVm.
 */
package account.menu

import app.editorder.state.EditOrderProductsState
import app.presentation2.ObservableChainUtils
import app.usecases.CampaignErrorMapper as ConfirmOrderErrorHandler
import app.usecases.ConfirmOrderSource
import editorder.ConfirmErrorConsumer
import editorder.ConfirmLoadingConsumer
import editorder.ConfirmSuccessConsumer
import app.auth.retry.retryWithUpdatedToken
import io.reactivex.functions.Consumer as d_2
import app.department.MainThreadUtils

class ConfirmOrderConsumer(private val menuFragment: LanviLixFragment) : d_2<Any> {
    override fun accept(p1: Any?) {

        // The safe cast gives null for any state other than ShowProducts, so both product lists
        // then fall back to empty.
        val editProductsState = menuFragment.editOrderVm.state.value as? EditOrderProductsState.ShowProducts
        with(menuFragment.summaryVm) {
            val orderId = LanviLixFragment.getOrderId(menuFragment).toInt()
            val newProducts = editProductsState?.newProducts ?: listOf()
            val removedProductIds = editProductsState?.removeProducts ?: listOf()
            val currentOrderProducts = menuFragment.getCampaignIdsToShow()
            // Inside with(summaryVm), this and cartChanged refer to summaryVm, so the request
            // carries the view model's current cartChanged flag.
            val useCase = editOrderUC
            // deferred confirmation request, run on the io scheduler and observed on the main thread
            val request = io.reactivex.Single.fromCallable(
                ConfirmOrderSource(useCase, newProducts, orderId, removedProductIds, cartChanged, currentOrderProducts)
            )
            val confirmOrder = retryWithUpdatedToken(request, useCase.authRepository)
            // The error handler receives the already wrapped confirmOrder. doOnSubscribe sits
            // outside it, so the loading consumer fires once, when the whole chain is subscribed.
            val withLoading = confirmOrder.onErrorResumeNext(ConfirmOrderErrorHandler(confirmOrder)).doOnSubscribe(ConfirmLoadingConsumer<Any>(this))
            val io = io.reactivex.schedulers.Schedulers.io()
            // The disposable is handed to summaryVm so that its lifetime follows the view model
            // rather than this consumer.
            addDisposable(
                ObservableChainUtils.compose(
                    withLoading,
                    io,
                    MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                    "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                ).subscribe(ConfirmSuccessConsumer<Any>(this), ConfirmErrorConsumer<Any>(this))
            )
        }
    }
}
