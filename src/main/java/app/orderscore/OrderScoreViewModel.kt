/*
 * Sends order scores and publishes their outcome as LiveData. saveScore sends a full rating
 * through a deferred callable wrapped in a token-refresh retry, and maps failures into UI errors
 * on _saveScoreState. savePositiveScore sends a prepared positive-score model and reports through
 * handler classes to _orderScoreResponseState. Both run the request on the io scheduler, deliver
 * on the main thread and register the subscription with addDisposable.
 */
package app.orderscore

import androidx.lifecycle.MutableLiveData

import app.auth.retry.retryWithUpdatedToken
import app.review.RatingResult
import app.review.RatingUiState
import app.usecases.OrderScoreUseCase
import app.usecases.PositiveScoreInteractor
import app.usecases.SaveOrderScoreCallable
import app.usecases.SaveScoreErrorMapper
import app.viewmodel.DisposableViewModel

import com.velrevo.R
import com.velrevo.domain.models.orderScore.OrderProducts
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import app.exception.MessageException

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OrderScoreViewModel(
    private val positiveScoreUC: PositiveScoreInteractor,
    private val orderScoreUC: OrderScoreUseCase,
    val _saveScoreState: MutableLiveData<RatingUiState>,
    val _orderScoreResponseState: MutableLiveData<RatingResult>
) : DisposableViewModel() {

    fun saveScore(
        orderId: Long,
        rating: String,
        reviewComment: String? = null,
        orderProducts: List<OrderProducts>? = null,
        reviewTags: List<String>? = null
    ) {
        // Single.defer calls SaveOrderScoreCallable on each subscription, so a resubscription by
        // retryWithUpdatedToken builds and sends the request again. Errors left after the retry
        // pass through SaveScoreErrorMapper before they reach the consumers.
        addDisposable(
            retryWithUpdatedToken(
                Single.defer(
                    SaveOrderScoreCallable(
                        orderScoreUC,
                        rating, reviewComment,
                        // An empty product list is sent as null
                        orderProducts?.takeIf { it.isNotEmpty() },
                        reviewTags,
                        orderId
                    )
                ),
                orderScoreUC.tokenRepository
            )
                .onErrorResumeNext(SaveScoreErrorMapper(orderScoreUC))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Success reports the rating taken from the response, not the rating argument.
                    _saveScoreState.value = RatingUiState.Success(it.rating)
                }, Consumer { tr ->
                    if (tr is MessageException) {
                        // A MessageException shows its own text, or an empty string if it has
                        // none; every other error falls back to error_http_default.
                        _saveScoreState.value = RatingUiState.ErrorMessage(tr.message.orEmpty())
                    } else {
                        _saveScoreState.value =
                            RatingUiState.ErrorResource(R.string.error_http_default)
                    }

                })
        )
    }

    /**
     * Sends a positive score dated [date]; the result, carrying [rating], is published to
     * _orderScoreResponseState (Empty while it is on its way).
     */
    fun savePositiveScore(date: String, orderScoreToSave: PositiveOrderScoreModel, rating: String) {
        // Writes the date into the caller's model before sending, so the object passed in is
        // changed.
        orderScoreToSave.date = date
        // The rating goes to both handlers, which put it into the published RatingResult whether
        // the save succeeds or fails.
        addDisposable(
            positiveScoreUC.savePositiveScore(orderScoreToSave)
                .doOnSubscribe(OrderScoreLoadingHandler(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveScoreSuccessHandler(this, rating), SaveScoreErrorHandler(this, rating))
        )
    }

}
