/*
 * Loads the positive-review questions for a country once per view model and caches them, so
 * callers can look up the question group of a given type. It also fills the order id and source
 * into a shared PositiveOrderScoreModel, and each of those values is written only while it is
 * still unset.
 */
package app.orderscore

import androidx.lifecycle.MutableLiveData
import app.review.ExpectativeState
import app.usecases.ConfigUseCase
import app.usecases.PositiveScoreInteractor
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.QuestionsAndAnswers
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * positiveOrderScoreToSaveModel is changed in place, so any other holder of the same instance sees
 * orderId and source as set here.
 */
class PositiveScoreViewModel2(
    private val positiveScoreUC: PositiveScoreInteractor,
    configUC: ConfigUseCase,
    private val answersLiveData: MutableLiveData<ExpectativeState>,
    private val positiveOrderScoreToSaveModel: PositiveOrderScoreModel
) : DisposableViewModel() {

    /**
     * Null until the first successful fetch. Once it is set, loadPositiveQuestions makes no
     * further requests.
     */
    var positiveAnswers: PositiveQuestionsAndAnswers? = null

    // Throws NoSuchElementException when loaded data has no entry of the given type.
    fun findAnswersByType(type: Int): QuestionsAndAnswers? {
        // Returns null when nothing is loaded or data is null. When several entries share a type,
        // the first one wins; for types [1, 2, 2] and type 2, the earlier of the two is returned.
        return positiveAnswers?.let { it -> it.data?.first { it.type == type } }
    }

    fun loadPositiveQuestions(countryCode: String) {
        // The cache is filled only on success, so a failed fetch can be retried by calling again.
        // A second call made while a request is still running starts another request.
        if (positiveAnswers == null) {
            positiveScoreUC.fetchPositiveQuestions(countryCode)
                .doOnSubscribe {
                    // Runs on the io thread for the same reason as in the order-score load, so it
                    // must use postValue.
                    answersLiveData.postValue(ExpectativeState.Idle)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        positiveAnswers = it.copy()
                        answersLiveData.value = ExpectativeState.Loading
                    },
                    { error ->
                        answersLiveData.value = ExpectativeState.Unanswered
                    }
                ).let { addDisposable(it) }
        }
    }

    fun setOrderId(newOrderId: Long) {
        // Write-once guard: an orderId of null or 0 is replaced, and any other value is kept. With
        // orderId 0, setOrderId(42) stores 42, and a later setOrderId(7) leaves 42.
        if (positiveOrderScoreToSaveModel.orderId == null || positiveOrderScoreToSaveModel.orderId == 0L) {
            positiveOrderScoreToSaveModel.orderId = newOrderId
        }
    }

    fun setSource(newSource: Int) {
        // Same rule as setOrderId: a source of null or 0 is replaced, and any other value stays.
        if (positiveOrderScoreToSaveModel.source == null || positiveOrderScoreToSaveModel.source == 0) {
            positiveOrderScoreToSaveModel.source = newSource
        }
    }
}
