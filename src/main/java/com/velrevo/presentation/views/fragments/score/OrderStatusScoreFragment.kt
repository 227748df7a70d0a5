/*
 * Runs the product step of a positive order score: it copies fragment arguments into an
 * activity-shared view model and looks up the question set of type 3. If that set exists, it
 * restores any product answer saved earlier; if not, it shows the error layout. Star changes,
 * score events and throttled clicks go to helper observers and consumers, each given this
 * fragment. showQuestion fills a two-column option grid for one question, and each grid selection
 * calls submitAnswers, which rebuilds productAnswer from checked options, stars and comment text.
 * Both methods read questions, so they must run only after the lookup found a set.
 */
package com.velrevo.presentation.views.fragments.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.jakewharton.rxbinding3.view.clicks

import com.velrevo.R
import com.velrevo.domain.models.orderScore.Option
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.QuestionsAndAnswers
import com.velrevo.presentation.models.orderScore.Answers
import com.velrevo.presentation.models.orderScore.GeneralAnswer
import com.velrevo.presentation.models.orderScore.OtherAnswer

import extensions.setHtmlText

import optionadapters.PositiveOrderAnswerAdapter

import app.orderscore.PositiveScoreViewModel

import app.rating.CommentSheetDialog

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import app.events.ScoreEvents

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import app.ui.util.gone
import app.ui.util.visible
import app.ui.widgets.ClearTextTouchListener

import app.analytics.events.ScoreEventLogger
import app.json.ErrorConsumer
import app.score.OrderStatusDeliveryNavConsumer
import app.score.OrderStatusEventConsumer
import app.score.OrderStatusNavigateConsumer
import app.score.OrderStatusRefreshConsumer
import app.score.OrderStatusStepObserver
import app.score.OrderStatusTextObserver

import kotlinx.android.synthetic.main.fragment_order_status_score.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OrderStatusScoreFragment : Fragment() {

    internal val service: ScoreEventLogger by inject()
    /**
     * Emptied with clear() in onDestroyView, not disposed, so the same container can take new
     * subscriptions when the view is recreated.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Scoped to the activity, so saved answers outlive this fragment across score steps.
     */
    internal val presenter by sharedViewModel<PositiveScoreViewModel>()
    /**
     * Created once per fragment instance and reattached to the list on every showQuestion call.
     */
    private val adapter = PositiveOrderAnswerAdapter()

    /**
     * Assigned only when findAnswersByType returns a set; reading it before that throws.
     */
    private lateinit var questions: QuestionsAndAnswers

    companion object {
        /**
         * Used both to look up the question set and as the id of the stored OtherAnswer.
         */
        private const val ANSWER_PRODUCTS_TYPE = 3L
        private const val GENERAL_QUESTION_ID = 1L
        /**
         * Zero stars counts as no rating.
         */
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_order_status_score, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.getParcelable<PositiveQuestionsAndAnswers>("questions_and_answers")?.let {
            presenter.positiveAnswers = it
        }

        // Bundle.getInt yields 0 for a missing key, so this runs whenever arguments exist. It
        // fills generalAnswer only if none is saved, so an earlier answer is never overwritten.
        arguments?.getInt("general_starts")?.let {
            if (presenter.positiveOrderScoreToSave.generalAnswer == null)
                presenter.positiveOrderScoreToSave.generalAnswer = GeneralAnswer(GENERAL_QUESTION_ID, it)
        }

        arguments?.getInt("source")?.let {
            presenter.setSource(it)
        }

        arguments?.getLong("order_id")?.let {
            presenter.setOrderId(it)
        }

        val answers = presenter.findAnswersByType(ANSWER_PRODUCTS_TYPE.toInt())
        if (answers != null) {
            questions = answers
            txvTitleOrderStatusRate.text = questions.text

            // When the user comes back to this step, the saved answer puts the screen straight
            // into answered mode and refills its stars (null becomes 0) and text.
            presenter.positiveOrderScoreToSave.productAnswer?.let { answer ->
                txvMessageOptions.visible()
                rlJumpOrderStatusScore.gone()
                btnNextOrderStatusScore.isEnabled = true

                rbcOrderStatusRate.setStarts(answer.starts ?: DEFAULT_VALUE)

                val reasonText = answer.text
                edtTellUs.setText(reasonText)
            }
        } else {
            // No product questions available: show the error layout instead
            (activity as AppCompatActivity).apply {
                supportActionBar?.hide()
                findViewById<ContentLoadingProgressBar>(R.id.pbOrderScore)!!.hide()
            }
            layoutErrorResponseOrderStatus.visible()
            btnRetry.gone()
            imvCloseLayoutError.setOnClickListener {
                activity?.finish()
            }
        }

        // Bound to the view lifecycle, so it stops when the view is destroyed.
        rbcOrderStatusRate.getTotalStartsLiveData.observe(viewLifecycleOwner, OrderStatusStepObserver(this))

        // Events are delivered on the main thread because the consumer receives this fragment and
        // its views.
        disposables.add(
            ScoreEvents.scoreEvents
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderStatusEventConsumer(this), Throwable::printStackTrace)
        )

        // This step reports progress 2; the products step reports 5.
        ScoreEvents.postUpdateProgress(2)

        // Every selection change in the grid rewrites the saved product answer at once.
        adapter.selectionLiveData.observe(viewLifecycleOwner, Observer {
            submitAnswers()
        })

        // throttleFirst keeps the first tap and drops any further taps within the next 500 ms.
        disposables.add(btnSkipOrderStatusScore.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(OrderStatusDeliveryNavConsumer(this), ErrorConsumer))

        disposables.add(btnNextOrderStatusScore.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(OrderStatusNavigateConsumer(this), ErrorConsumer))

        disposables.add(edtTellUs.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(OrderStatusRefreshConsumer(this), ErrorConsumer))

        edtTellUs.setOnTouchListener(ClearTextTouchListener(edtTellUs))
        // Made non-focusable so a tap reaches the click stream and does not start inline editing.
        edtTellUs.isFocusable = false
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    /**
     * Every question whose id matches adds its options, and the last match sets the title. With no
     * match, the title is empty and the grid is cleared. Each option's isChecked flag is set in
     * place from the saved answer ids.
     */
    internal fun showQuestion(questionId: Long) {
        txvMessageOptions.visible()
        rlJumpOrderStatusScore.gone()
        btnNextOrderStatusScore.isEnabled = true

        val options = ArrayList<Option>()
        var titleQuestion = ""
        questions.questions?.forEach { item ->
            if (item.questionId == questionId) {
                titleQuestion = item.text
                item.options.forEach { option ->
                    val isChecked = presenter.positiveOrderScoreToSave.productAnswer
                        ?.answers?.any { it.optionId == option.optionId } ?: false
                    option.isChecked = isChecked
                    options.add(option)
                }
            }
        }

        txvSubTitleOrderStatusRate.setHtmlText(titleQuestion)
        adapter.items.clear()
        adapter.items.addAll(options)
        adapter.notifyDataSetChanged()
        // A new two-column layout manager is set on every call.
        rvOrderStatusRate.layoutManager = GridLayoutManager(activity, 2)
        rvOrderStatusRate.adapter = adapter
    }

    internal fun showDialog() {
        // Does nothing when the fragment is detached. The comment result goes to an observer bound
        // to the view lifecycle.
        context?.let {
            val dialog = CommentSheetDialog(it)
            dialog.commentLiveData.observe(viewLifecycleOwner, OrderStatusTextObserver(this))
            dialog.show()
        }
    }

    /**
     * Each checked option is paired with the id of the question that contains it. For example, 4
     * stars, empty text and option 7 checked in question 12 give OtherAnswer(3, [Answers(12, 7)],
     * 4, null).
     */
    internal fun submitAnswers() {
        val answers = ArrayList<Answers>()
        val answersSelected = adapter.getCheckedProducts()
        questions.questions?.forEach {
            it.options.forEach { option ->
                if (answersSelected.any { it.optionId == option.optionId }) {
                    answers.add(Answers(it.questionId, option.optionId))
                }
            }
        }

        val totalStartsWithProducts = rbcOrderStatusRate.getTotalStarts
        // With zero stars and empty text, the earlier productAnswer is kept unchanged.
        if (!(totalStartsWithProducts > DEFAULT_VALUE || edtTellUs.text.toString().isNotEmpty())) return

        presenter.positiveOrderScoreToSave.productAnswer =
            if (totalStartsWithProducts > DEFAULT_VALUE || edtTellUs.text.toString().isNotEmpty()) {
                // An empty list, zero stars or empty text is stored as null.
                OtherAnswer(
                    ANSWER_PRODUCTS_TYPE,
                    answers = if (answers.isEmpty()) null else answers,
                    starts = if (totalStartsWithProducts > DEFAULT_VALUE) totalStartsWithProducts else null,
                    text = if (edtTellUs.text.toString().isEmpty()) null else edtTellUs.text.toString()
                )
            } else null
    }

}
