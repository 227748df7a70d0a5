/*
 * Exposes the PSE transaction state LiveData and loads one order's transaction through an RxJava
 * Single whose subscription the view model keeps.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import app.presentation.applySchedulers
import app.usecases.DetailTransactionPseCallable
import com.velrevo.domain.models.DetailTransactionPse
import io.reactivex.Single
import app.state.PseTransactionResult
import app.usecases.DetailTransactionPseUseCase
import app.viewmodel.DisposableViewModel

class WishlistViewModel(
    val detailTransactionPseMutableLiveData: MutableLiveData<PseTransactionResult>,
    val detailTransactionPseUC: DetailTransactionPseUseCase
) : DisposableViewModel() {

    /**
     * Returns the constructor's LiveData itself, so values set through either name reach the same
     * observers.
     */
    val transactionPseLiveData: MutableLiveData<PseTransactionResult>
        get() = detailTransactionPseMutableLiveData

    /** Loads the PSE transaction of the order: Loading, then Success with its detail, or Idle. */
    fun loadTransactionDetail(orderId: Long) {
        // defer creates the call anew for each subscription; PseLoadingConsumer runs on subscribe,
        // and the disposable is released with the view model.
        addDisposable(
            Single.defer(DetailTransactionPseCallable<Single<DetailTransactionPse>>(detailTransactionPseUC, orderId))
                .doOnSubscribe(PseLoadingConsumer(this))
                .applySchedulers()
                .subscribe(PseDetailConsumer(this), TransactionErrorConsumer(this))
        )
    }
}
