/*
 * Confirms the selected prize for an order when the stream emits. It builds a request from the
 * fragment's timeMillis, the order id and the prize id. It clears state through
 * ClearOrderIdPrizeAction on success and subscribes on the io scheduler with main-thread
 * observation. Loading, success and error consumers all act on prizeViewModel, which also holds
 * the disposable.
 */
package account.menu

import app.presentation2.ObservableChainUtils
import app.prizes.viewmodel.ConfirmationErrorConsumer
import app.prizes.viewmodel.ConfirmationSuccessConsumer as ConfirmationLoadingConsumer
import app.prizes.viewmodel.ConfirmationDoneConsumer as ConfirmationSuccessConsumer
import com.velrevo.data.models.prize.PrizeConfirmationRequest
import com.velrevo.presentation.views.fragments.PrizesFragment
import io.reactivex.functions.Consumer as d_2
import prize.PrizeConfirmationSubscriber as ClearOrderIdPrizeAction
import app.department.MainThreadUtils

class PrizeConfirmConsumer(private val prizesFragment: PrizesFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        val prizeViewModel = prizesFragment.prizeViewModel
        // The !! assertion throws NullPointerException if no prize is set on the fragment.
        val prizeId = prizesFragment.prize!!.prizeId
        // Missing arguments or a missing key give order id 0L.
        val orderId = prizesFragment.arguments?.getLong("orderId") ?: 0L
        val useCase = prizeViewModel.prizeConfirmationUC
        val confirmation = useCase.prizeConfirmationRepository
            .confirmPrize(PrizeConfirmationRequest(prizesFragment.timeMillis, orderId, prizeId))
            .doOnSuccess(ClearOrderIdPrizeAction(useCase))
        // The alias ConfirmationLoadingConsumer runs at subscription, ahead of any network result.
        val withLoading = confirmation.doOnSubscribe(ConfirmationLoadingConsumer(prizeViewModel))
        val io = io.reactivex.schedulers.Schedulers.io()
        prizeViewModel.addDisposable(
            ObservableChainUtils.compose(
                withLoading,
                io,
                MainThreadUtils.observeMainThread(io, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
            ).subscribe(ConfirmationSuccessConsumer(prizeViewModel), ConfirmationErrorConsumer(prizeViewModel))
        )
    }
}
