package app.orderscore

import androidx.lifecycle.MutableLiveData

import app.review.ExpectativeState
import app.usecases.ConfigUseCase
import app.usecases.PositiveScoreInteractor
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.QuestionsAndAnswers
import com.velrevo.presentation.models.orderScore.PositiveOrderScoreModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds only the answers state shared by the answer handlers.
 */
class PositiveScoreViewModel(
    private val positiveScoreUC: PositiveScoreInteractor,
    configUC: ConfigUseCase,
    val answersLiveData: MutableLiveData<ExpectativeState>
) : DisposableViewModel() {

    /** The questions of a positive score, once loaded. */
    var positiveAnswers: PositiveQuestionsAndAnswers? = null

    /** The answers given on the score's steps, sent together at the end. */
    val positiveOrderScoreToSave = PositiveOrderScoreModel()

    /** Only the first non-zero id sticks; zero counts as unset. */
    fun setOrderId(newOrderId: Long) {
        if (positiveOrderScoreToSave.orderId == null || positiveOrderScoreToSave.orderId == 0L) {
            positiveOrderScoreToSave.orderId = newOrderId
        }
    }

    /** Same rule as setOrderId: null or 0 means unset, otherwise the first source wins. */
    fun setSource(newSource: Int) {
        if (positiveOrderScoreToSave.source == null || positiveOrderScoreToSave.source == 0) {
            positiveOrderScoreToSave.source = newSource
        }
    }

    /** The loaded question of the given type, if there is one. */
    fun findAnswersByType(type: Int): QuestionsAndAnswers? = positiveAnswers?.data?.find { it.type == type }

    /** Loads the questions once: while they are held, a call neither asks nor emits. */
    fun loadPositiveQuestions(countryCode: String) {
        if (positiveAnswers == null) getPositiveAnswers(countryCode)
    }

    /** Loads the questions of a positive score; the state tells whether expectations were asked. */
    fun getPositiveAnswers(countryCode: String) {
        addDisposable(
            positiveScoreUC.fetchPositiveQuestions(countryCode)
                .doOnSuccess { positiveAnswers = it }
                .doOnSubscribe { answersLiveData.postValue(ExpectativeState.Idle) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PositiveAnswersHandler(this)) { answersLiveData.value = ExpectativeState.Unanswered }
        )
    }
}
