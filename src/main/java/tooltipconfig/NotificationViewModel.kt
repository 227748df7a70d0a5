/*
 * Defines the two ETA outcomes and a view model that requests an order's ETA with the stored auth
 * token off the main thread, then writes success or failure into the injected LiveData on the main
 * thread.
 */
package tooltipconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.contracts.AuthTokenStore
import app.remote.EstimateTimeArrivalRepository
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.orderStatus.EstimateTimeArrival
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The estimated time of arrival of an order on its way. */
sealed class EstimatedTimeState
/**
 * A plain class, so two results with equal estimates are still unequal objects.
 */
class EstimatedTimeSuccess(val result: EstimateTimeArrival) : EstimatedTimeState()
/**
 * One shared instance that keeps no error detail.
 */
object EstimatedTimeFailure : EstimatedTimeState()

/**
 * Asks for the estimated time of arrival of an order; a failed request publishes
 * EstimatedTimeFailure and the screen keeps its scheduled time.
 */
class NotificationViewModel(
    private val estimateTimeArrivalRepository: EstimateTimeArrivalRepository,
    private val _etaState: MutableLiveData<EstimatedTimeState>,
    private val tokenStore: AuthTokenStore
) : DisposableViewModel() {

    val etaState: LiveData<EstimatedTimeState> = _etaState

    /**
     * The token is read when this is called, so each request uses the currently stored token.
     */
    fun getEta(orderId: Long) {
        addDisposable(
            estimateTimeArrivalRepository.fetchEstimateTimeArrival(tokenStore.getAuthToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _etaState.value = EstimatedTimeSuccess(it) }, { _etaState.value = EstimatedTimeFailure })
        )
    }
}
