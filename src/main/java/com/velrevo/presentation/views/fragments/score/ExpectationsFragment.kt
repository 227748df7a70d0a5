/*
 * Shows the expectations step of a positive order score as a vertical list of options, restoring
 * any options already answered in the shared PositiveScoreViewModel. onViewCreated first copies
 * the bundle arguments (answers, order id, star count, source) into the view model and loads the
 * positive questions. It then reads the questions returned by findAnswersByType(2) and marks the
 * options whose ids are already saved. Finally, it fills BannerPresenter with those options. The
 * next button and option selections are passed to ExpectationsAnswerConsumer and
 * ExpectationsOptionObserver, which receive this fragment.
 */
package com.velrevo.presentation.views.fragments.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.viewmodel.injectViewModel as getFragmentViewModel
import io.reactivex.disposables.CompositeDisposable
import app.events.ScoreEvents
import app.expectations.BannerPresenter
import functions.RxFunctions
import app.json.ErrorConsumer
import app.modules.ModuleBuilder
import app.orderscore.PositiveScoreViewModel
import com.jakewharton.rxbinding3.view.clicks
import app.score.ExpectationsAnswerConsumer
import app.score.ExpectationsOptionObserver
import com.velrevo.R
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.QuestionsAndAnswers
import com.velrevo.presentation.models.orderScore.GeneralAnswer
import java.util.Locale
import java.util.concurrent.TimeUnit

class ExpectationsFragment : Fragment() {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getFragmentViewModel(null, PositiveScoreViewModel::class, null)
    }

    private val viewModel: PositiveScoreViewModel by viewModelLazy

    val expectationsAdapter = BannerPresenter()

    /**
     * The set is created on first use. It is only cleared in onDestroyView, not disposed, so it
     * stays usable for the click subscription of the next view.
     */
    private val disposablesLazy = lazy { CompositeDisposable() }

    private val disposables by disposablesLazy

    //Variable responsable de obtener el id de la orden
    private val orderId: Long? get() = arguments?.getLong(KEY_ORDER_ID)

    /**
     * Holds the question group shown on screen. It is null until onViewCreated runs, and stays
     * null when no group is found.
     */
    var questionsAndAnswers: QuestionsAndAnswers? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_expectative, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the next-button subscription so that clicks on a destroyed view no longer reach
        // the consumer.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Posts progress value 1 to ScoreEvents each time the view is created.
        ScoreEvents.postUpdateProgress(1)

        requireView().findViewById<AppCompatButton>(R.id.btnNextExpectativeScore)!!.also {
            disposables.add(
                it.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        ExpectationsAnswerConsumer(this),
                        ErrorConsumer.DEFAULT,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER
                    )
            )
        }

        requireView().findViewById<RecyclerView>(R.id.rvOptionsExpectative)!!.also {
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.layoutManager = linearLayoutManager
            it.adapter = expectationsAdapter
        }

        arguments?.getParcelable<PositiveQuestionsAndAnswers>(KEY_QUESTIONS_AND_ANSWERS)?.also {
            viewModel.positiveAnswers = it
        }

        // Bundle.getLong returns 0 for a missing key, so orderId is null only when there are no
        // arguments at all.
        orderId?.also { orderId ->
            val countryIso =Locale.getDefault().country.lowercase()
            viewModel.loadPositiveQuestions(ModuleBuilder.fromCountry(countryIso))
        }

        arguments?.getInt(KEY_GENERAL_STARTS)?.also { startsNumber ->
            viewModel.positiveOrderScoreToSave.run {
                // An answer already in the view model is kept, and the star count from the
                // arguments is ignored. The return leaves only the also block, so later steps
                // still run.
                if (generalAnswer != null) return@also
                generalAnswer = GeneralAnswer(
                    id = 1L,
                    starts = startsNumber
                )
            }
        }

        // getInt yields 0 when the key is absent, so setSource runs whenever arguments exist.
        arguments?.getInt(KEY_SOURCE)?.also { source ->
            viewModel.setSource(source)
        }

        orderId?.also { viewModel.setOrderId(it) }

        expectationsAdapter.selectedOption.observe(
            viewLifecycleOwner,
            ExpectationsOptionObserver(this)
        )

        questionsAndAnswers =
            viewModel.findAnswersByType(2)

        val expectationOptions =
            questionsAndAnswers?.questions?.flatMap { it.options } ?: emptyList()

        // An option is checked only if its optionId appears in the saved expectations answers. For
        // example, saved ids 3 and 5 with options 3, 4 and 5 check 3 and 5. With nothing saved,
        // every option is unchecked.
        expectationOptions.forEach { option ->
            option.isChecked = viewModel.positiveOrderScoreToSave.expectationsAnswer
                ?.answers
                ?.any { expectationOption ->
                    expectationOption.optionId == option.optionId
                } ?: false
        }

        // The list is cleared first so that recreating the view does not append the options a
        // second time.
        expectationsAdapter.items.clear()
        expectationsAdapter.items += expectationOptions
        requireView().findViewById<AppCompatTextView>(R.id.txvTitleExpectative)!!.also {
            it.text = questionsAndAnswers?.text
        }
    }

    /**
     * Exposes the private view model under the JVM method name positiveScoreViewModel.
     */
    @JvmName("positiveScoreViewModel")
    fun getViewModel(): PositiveScoreViewModel = viewModel

    /**
     * Looks the view up again on every call and returns null when the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {

        private const val KEY_QUESTIONS_AND_ANSWERS = "questions_and_answers"

        private const val KEY_GENERAL_STARTS = "general_starts"

        private const val KEY_ORDER_ID = "order_id"

        private const val KEY_SOURCE = "source"
    }

}
