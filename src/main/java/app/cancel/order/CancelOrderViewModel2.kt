/*
 * Loads the cancel reasons through the cancel-order use case and exposes their progress as
 * CancelReasonsState through a read-only LiveData. loadOptions subscribes on the io scheduler and
 * posts Loading at subscription. It then switches to the main thread to set Success with the
 * reasons, or Idle on any error.
 */
package app.cancel.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.CancelOrderUseCase
import app.helpcenter.state.CancelReasonsState
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CancelOrderViewModel2 @Inject constructor(
        private val cancelOrderUC: CancelOrderUseCase,
        val _optionsCancelOrderState: MutableLiveData<CancelReasonsState>
) : DisposableViewModel() {

    val optionsState: LiveData<CancelReasonsState> get() = _optionsCancelOrderState

    fun loadOptions() {
        val disposable = cancelOrderUC.getCancelReasons()
            .doOnSubscribe {
                // doOnSubscribe sits above subscribeOn, so this runs on an io thread, which is why
                // it posts rather than sets.
                _optionsCancelOrderState.postValue(CancelReasonsState.Loading)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    _optionsCancelOrderState.value = CancelReasonsState.Success(it)
                },
                {
                    // The error carries no message into the state; observers only see the return
                    // to Idle.
                    _optionsCancelOrderState.value = CancelReasonsState.Idle
                }
            )
        // Hands the subscription to the base view model, which keeps it with its other
        // disposables.
        addDisposable(disposable)
    }
}
