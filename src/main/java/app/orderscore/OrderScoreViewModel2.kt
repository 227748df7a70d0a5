/*
 * Runs the order-score screen's two remote lookups on the io scheduler and hands their results
 * back on the main thread. The last order awaiting review comes from the session's user repository
 * and goes through LastOrderForReviewMapper, with its success and error paths passed to handler
 * objects that receive this view model. The order score itself is published as Event-wrapped
 * states on a LiveData that the caller supplies. Each subscription is registered with
 * addDisposable.
 */
package app.orderscore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecases.LastOrderForReviewMapper
import app.extensions.toServiceException
import app.json.ApiResponseParser
import app.review.LastOrderState
import app.state.OrderScoreState
import app.usecases.OrderScoreUseCase
import app.usecases.SessionUseCase
import app.util.Event
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.states.ServiceException
import com.velrevo.domain.models.orderScore.OrderScoreResponse
import com.velrevo.presentation.models.orderScore.BadRatingModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.HttpException

/**
 * Both LiveData objects are supplied by the caller rather than created here, so whoever builds
 * this view model can hold the same instances and read what it writes.
 */
class OrderScoreViewModel2(
    private val orderScoreUC: OrderScoreUseCase,
    private val userUC: SessionUseCase,
    private val _orderScoreState: MutableLiveData<Event<OrderScoreState>>,
    val orderIdToScoreMutableLiveData: MutableLiveData<Event<LastOrderState>>,
    val mapBadRatingModelBadRating: (orderScoreResponse: OrderScoreResponse) -> BadRatingModel,
    private val mapper: ApiResponseParser
) : DisposableViewModel() {

    /**
     * Null until loadOrderScore first succeeds. A later failure leaves the last successful value
     * in place.
     */
    var orderScore: OrderScoreResponse? = null

    /** The last order waiting for a review (the handlers' name for it). */
    val orderIdToScoreLiveData: MutableLiveData<Event<LastOrderState>> get() = orderIdToScoreMutableLiveData

    /** The parser of the error bodies (the handlers' name for it). */
    val orderScoreMapper: ApiResponseParser get() = mapper

    /**
     * Read-only view of the injected _orderScoreState for observers. Each value is wrapped in
     * Event.
     */
    val orderScoreState: LiveData<Event<OrderScoreState>>
        get() = _orderScoreState

    /** Looks up the user's last order that waits for a review. */
    fun orderIdScore() {
        // The handlers get this view model, so they can only reach its public members, such as
        // orderIdToScoreLiveData and orderScoreMapper.
        userUC.userRepository.fetchLastOrderForReview()
            .flatMap(LastOrderForReviewMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LastOrderForReviewHandler(this),
                LastOrderErrorHandler(this)
            ).let { addDisposable(it) }
    }

    /**
     * Publishes Loading when subscribed, then Success with the response. On failure, a
     * ServiceException.ClientException becomes ErrorServiceResource carrying the HTTP status
     * message, and every other error becomes Idle, which moves the screen out of Loading without a
     * message.
     */
    fun loadOrderScore(orderId: Int, countryCode: String) {
        orderScoreUC.getOrderScore(orderId, countryCode)
            .doOnSubscribe {
                // doOnSubscribe sits upstream of subscribeOn(io), so it runs on the io thread, and
                // postValue is needed there instead of setting value directly.
                _orderScoreState.postValue(Event(OrderScoreState.Loading))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    orderScore = it.copy()
                    // Setting value directly is allowed here because observeOn delivers this
                    // callback on the main thread.
                    _orderScoreState.value = Event(OrderScoreState.Success(it))
                },
                { error ->
                    _orderScoreState.value = Event(
                        when (val errorModel = error.toServiceException()) {
                            is ServiceException.ClientException<*> -> OrderScoreState.ErrorServiceResource(
                                (errorModel.data as HttpException).message()
                            )
                            is ServiceException.OtherException,
                            is ServiceException.ServerException -> OrderScoreState.Idle
                            else -> OrderScoreState.Idle
                        }
                    )
                }
            ).let { addDisposable(it) }
    }

}
