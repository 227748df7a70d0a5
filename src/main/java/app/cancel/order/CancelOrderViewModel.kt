/*
 * Cancels an order and then fetches the user, reporting the steps as ScreenState values in
 * _cancelOrderOrderState. The state is Idle on subscribe and Hidden if the cancel fails, and after
 * that it is whatever the success action or error consumer sets when the user call ends. Both
 * subscriptions are kept with addDisposable.
 */
package app.cancel.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.retry.retryCompletableWithUpdatedToken
import app.checkout.usecases.CancelOrderCallable
import app.checkout.usecases.CancelOrderDependencies
import app.helpcenter.state.ScreenState
import app.presentation.applySchedulers
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

class CancelOrderViewModel(
    private val cancelOrderUC: CancelOrderDependencies,
    private val userUC: SessionUseCase,
    val _cancelOrderOrderState: MutableLiveData<ScreenState>
) : DisposableViewModel() {

    /**
     * This is a read-only view of the same LiveData, for observers.
     */
    val cancelOrderState: LiveData<ScreenState> get() = _cancelOrderOrderState

    fun cancelOrder(orderId: Long, categoryId: Long) {
        // Inside run, this is the dependencies object, which supplies both the callable's input
        // and tokenRepository.
        cancelOrderUC.run {
            // defer calls the callable anew on each subscription, so any resubscription builds a
            // fresh cancel request.
            addDisposable(Completable.defer(CancelOrderCallable<Any>(this, orderId, categoryId))
                .retryCompletableWithUpdatedToken(tokenRepository)
                .doOnSubscribe {
                    // postValue works from whatever thread subscribes.
                    _cancelOrderOrderState.postValue(ScreenState.Idle)
                }
                .applySchedulers()
                .subscribe({
                    // The user is fetched only after the cancel completes. Its result is observed
                    // on the main thread, where the action and the consumer call setValue.
                    addDisposable(userUC.getUser()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CancelOrderSuccessAction(this@CancelOrderViewModel),
                            CancelOrderErrorConsumer(this@CancelOrderViewModel),
                        ))
                }) { _cancelOrderOrderState.value = ScreenState.Hidden })
        }

    }

}
