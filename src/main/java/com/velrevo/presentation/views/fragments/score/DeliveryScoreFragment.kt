/*
 * Drives a delivery rating screen. It reads delivery question group 4 from an activity-shared view
 * model, restores any stored driver answer into the stars, option grid and comment field, and
 * hands the fragment itself to helper observers and consumers for stars, selections, clicks and
 * score events. showQuestionOptions fills a two-column option grid for one question.
 * updateDriverAnswer turns stars, selections and text into an OtherAnswer on
 * positiveOrderScoreToSave, and saveOrderScore posts that object as an event. Both methods read
 * questions, so they rely on onActivityCreated having found the question group first.
 */
package com.velrevo.presentation.views.fragments.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.orderScore.Option
import com.velrevo.domain.models.orderScore.QuestionsAndAnswers
import com.velrevo.presentation.models.orderScore.Answers
import com.velrevo.presentation.models.orderScore.OtherAnswer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_delivery_score.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import adapter.OptionsAdapter
import app.json.ErrorConsumer
import app.events.ScoreEvents
import views.hide
import views.show
import extensions.setHtmlText
import app.score.CloseScoreClickListener
import app.score.DeliveryScoreDialogConsumer
import app.score.DeliveryScoreReloadConsumer
import app.score.DeliveryScoreResetConsumer
import app.score.FinishButtonObserver
import app.score.ScoreCodeObserver
import app.score.ScoreEventConsumer
import app.analytics.events.ScoreEventLogger
import app.orderscore.PositiveScoreViewModel
import app.ui.widgets.ClearTextTouchListener

class DeliveryScoreFragment : Fragment() {

    companion object {
        const val zero: Int = 0
    }
    val viewModel: PositiveScoreViewModel by sharedViewModel()
    /**
     * Assigned only when findAnswersByType returns non-null; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questions: QuestionsAndAnswers
    val scoreService: ScoreEventLogger by inject()
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions if
     * the view is created again.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val adapter: OptionsAdapter = OptionsAdapter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_delivery_score, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Delivery questions are requested as group 4
        val response = viewModel.findAnswersByType(4)
        if (response != null) {
            questions = response

            txvTitleDeliveryRate.text = response.text
            // Restores a saved answer: missing stars fall back to 0, and the finish button is
            // enabled as if options had been shown.
            viewModel.positiveOrderScoreToSave.driverAnswer?.let { responseStored ->
                txvDeliveryMessageOptions.show()
                rlJumpDeliveryScore.hide()
                btnFinishOrderScore.isEnabled = true
                rbcDeliveryRate.setStarts(responseStored.starts ?: 0)
                edtTellUsDelivery.setText(responseStored.text)
            }
        } else {
            // No questions available: show the error layout instead
            (activity as AppCompatActivity).run {
                supportActionBar?.hide()
                findViewById<ContentLoadingProgressBar>(R.id.pbOrderScore)!!.hide()
            }
            layoutErrorResponse.show()
            btnRetry.hide()
            imvCloseLayoutError.setOnClickListener(
                CloseScoreClickListener(this)
            )
        }

        // Binding to viewLifecycleOwner stops the observer when the view is destroyed, even if the
        // fragment instance survives.
        rbcDeliveryRate.getTotalStartsLiveData.observe(viewLifecycleOwner,
            ScoreCodeObserver(this)
        )

        // Events are subscribed on the io scheduler but delivered on the main thread, so the
        // consumer can touch views; errors only print a stack trace.
        disposables.add(
            ScoreEvents.scoreEvents
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ScoreEventConsumer(this),
                    Throwable::printStackTrace
                )
        )
        ScoreEvents.postUpdateProgress(3)

        adapter.selectionChanges.observe(viewLifecycleOwner,
            FinishButtonObserver(this)
        )

        // throttleFirst passes the first tap and drops any further taps in the next 500 ms, which
        // prevents double resets.
        disposables.add(
            btnSkipDeliveryScore.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    DeliveryScoreResetConsumer(this),
                    ErrorConsumer
                )
        )

        disposables.add(
            btnFinishOrderScore.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    DeliveryScoreReloadConsumer(this),
                    ErrorConsumer
                )
        )

        disposables.add(
            edtTellUsDelivery.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    DeliveryScoreDialogConsumer(this),
                    ErrorConsumer
                )
        )

        // Because the field cannot take focus, a tap reaches the clicks() stream above rather than
        // opening the keyboard.
        edtTellUsDelivery.apply {
            setOnTouchListener(ClearTextTouchListener(this))
            isFocusable = false
        }
    }

    /**
     * Only the question whose id equals selectedId contributes; if none matches, the subtitle is
     * empty and the grid is cleared.
     */
    fun showQuestionOptions(selectedId: Long) {
        txvDeliveryMessageOptions.show()
        rlJumpDeliveryScore.hide()
        btnFinishOrderScore.isEnabled = true

        val optionsList: ArrayList<Option> = ArrayList()
        var title = ""

        questions.questions?.forEach {
            if (it.questionId == selectedId) {
                title = it.text
                // This writes isChecked onto the option objects held in questions themselves. For
                // example, with stored answers holding option 7 and options 5 and 7, only 7 is
                // checked.
                it.options.forEach { option ->
                    val isChecked:Boolean? =
                        viewModel.positiveOrderScoreToSave.driverAnswer?.answers?.any { model ->
                            model.optionId == option.optionId
                        }
                    // isChecked is null when there is no driver answer or no answers list; the
                    // comparison treats that as unchecked.
                    option.isChecked = isChecked == true
                    optionsList.add(option)
                }
            }
        }

        txvSubTitleDeliveryRate.setHtmlText(title)
        adapter.items.run {
            clear()
            addAll(optionsList)
        }
        adapter.notifyDataSetChanged()

        // A new two-column GridLayoutManager is set on each call, replacing the previous one.
        rvDeliveryRate.layoutManager = GridLayoutManager(activity, 2)
        rvDeliveryRate.adapter = adapter
    }

    fun updateDriverAnswer() {
        val answersList: ArrayList<Answers> = ArrayList()
        val selectedOptions: List<Option> = adapter.selectedOptions()

        // Every question is scanned, not just the one shown, so each selected option id found
        // under a question yields one (questionId, optionId) pair.
        questions.questions?.forEach { question ->
            question.options.forEach { option ->
                if (selectedOptions.any { it.optionId == option.optionId }) {
                    answersList.add(
                        Answers(
                            question.questionId,
                            option.optionId
                        )
                    )
                }
            }
        }

        // With no stars and empty text, driverAnswer keeps its previous value, and selected
        // options alone are not saved.
        if (
            rbcDeliveryRate.getTotalStarts > 0 ||
            edtTellUsDelivery.text.toString().isNotEmpty()
        ) {
            viewModel.run {
                positiveOrderScoreToSave.driverAnswer =
                    if (
                        rbcDeliveryRate.getTotalStarts > 0 ||
                        edtTellUsDelivery.text.toString().isNotEmpty()
                    ) {
                        // Empty parts become null. For example, 3 stars, no text and no selection
                        // give OtherAnswer(4, null, 3, null).
                        OtherAnswer(
                            4,
                            if (answersList.isEmpty()) {
                                null
                            } else {
                                answersList
                            },
                            if (rbcDeliveryRate.getTotalStarts > 0) {
                                rbcDeliveryRate.getTotalStarts
                            } else {
                                null
                            },
                            if (edtTellUsDelivery.text.toString().isNotEmpty()) {
                                edtTellUsDelivery.text.toString()
                            } else {
                                null
                            }
                        )
                    } else {
                        null
                    }
            }
        }
    }

    /**
     * This posts the view model's current positiveOrderScoreToSave, so updateDriverAnswer should
     * run first for this screen's input to be included.
     */
    fun saveOrderScore() {
        ScoreEvents.post(
            ScoreEvents.Event.SavePositiveRateOrder(
                viewModel.positiveOrderScoreToSave
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the click and event subscriptions, since their views no longer exist.
        disposables.clear()
    }
}
