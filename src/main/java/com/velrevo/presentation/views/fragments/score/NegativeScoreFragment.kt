/*
 * Shows the negative-score step: a list of problems the user can check, with a description field
 * and send button that are enabled together. Problem data comes from the BadRatingModel argument
 * and is copied into BadRatingViewModel only once, so later views reuse the view model's state. If
 * the view model has no products yet, the order details are fetched through orderDetailsUC and
 * passed to BadRatingProductsSetter or BadRatingErrorHandler. Clicks on send, retry and the
 * error-close icon go to consumer classes that receive this fragment. Those classes, and the
 * observers, call back through updateSendState, requireAdapter and findCachedViewById.
 */
package com.velrevo.presentation.views.fragments.score

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.BadRatingAdapter
import app.department.MainThreadUtils
import app.di.viewmodel.injectViewModel as getFragmentViewModel
import io.reactivex.disposables.CompositeDisposable
import app.events.ScoreEvents
import functions.RxFunctions
import app.json.ErrorConsumer
import app.orderscore.BadRatingErrorHandler
import app.orderscore.BadRatingMapper
import app.orderscore.BadRatingProductsSetter
import app.orderscore.BadRatingViewModel
import app.orderscore.OrderDetailsSuccessHandler
import app.presentation2.ObservableChainUtils
import com.jakewharton.rxbinding3.view.clicks
import app.schedulers.SchedulerProvider
import app.score.NegativeScoreDescriptionObserver
import app.score.NegativeScoreDismissConsumer
import app.score.NegativeScoreFinishConsumer
import app.score.NegativeScoreProblemHandler
import app.score.NegativeScoreSendErrorObserver
import app.score.NegativeScoreSubmitConsumer
import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingModel
import java.util.concurrent.TimeUnit

class NegativeScoreFragment : Fragment() {

    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        getFragmentViewModel(null, BadRatingViewModel::class, null)
    }

    val viewModel: BadRatingViewModel by viewModelLazy

    /**
     * Assigned in onViewCreated. Reading it earlier, including through requireAdapter, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var badRatingOptionsAdapter: BadRatingAdapter

    private val compositeDisposable = CompositeDisposable()

    /**
     * Bundle.getLong returns 0 for a missing key, so this is null only when there are no
     * arguments.
     */
    val orderId: Long? get() = arguments?.getLong("order_id")


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_negative_score, container, false)

    /**
     * These click subscriptions are cleared when the view is destroyed and again when the
     * fragment is destroyed. Each new view adds a fresh set.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val problemHandler = NegativeScoreProblemHandler(this)
        // The adapter is rebuilt with a new problem handler for every view, then refilled from
        // viewModel.problems below.
        badRatingOptionsAdapter = BadRatingAdapter(problemHandler)
        val isProcessing = viewModel.isProcessing
        val badRatingModel =
            arguments?.getParcelable<BadRatingModel>("badRatingData")
        // isProcessing guards the copy, so the arguments are written into the view model only the
        // first time. A recreated view keeps the problems already held by the view model instead
        // of resetting them from the bundle.
        if (badRatingModel != null && !isProcessing) {
            viewModel.badRatingModel = badRatingModel
            viewModel.isProcessing = true
            viewModel.problems = badRatingModel.badRatingProblems
        }
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again for a new view.
        viewModel.orderDetailsState.observe(
            viewLifecycleOwner,
            NegativeScoreSendErrorObserver(this)
        )
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            NegativeScoreDescriptionObserver(this)
        )
        // Posts progress value 4 to ScoreEvents each time the view is created.
        ScoreEvents.postUpdateProgress(4)
        val problemList = viewModel.problems
        // The problem list is cleared before the add and then fully refreshed, so re-entering the
        // view does not duplicate rows.
        badRatingOptionsAdapter.problems.clear()
        badRatingOptionsAdapter.problems += problemList
        badRatingOptionsAdapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.rcvOptionSupport)!!.also {
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            it.layoutManager = linearLayoutManager
            it.adapter = badRatingOptionsAdapter
        }
        orderId?.let { orderId ->
            if (viewModel.products.isNullOrEmpty()) {
                val schedulerThread = SchedulerProvider.io
                // The order-details call is composed with the io scheduler and a main-thread
                // observer from MainThreadUtils. OrderDetailsSuccessHandler runs on subscribe, and
                // BadRatingMapper transforms each result before the setter or error handler
                // receives it.
                val disposable = ObservableChainUtils.compose(
                    viewModel.orderDetailsUC.getOrderDetails(orderId)
                        .doOnSubscribe(OrderDetailsSuccessHandler(viewModel))
                        .map(BadRatingMapper(viewModel)),
                    schedulerThread,
                    MainThreadUtils.observeMainThread(
                        schedulerThread,
                        "Schedulers.io()",
                        "AndroidSchedulers.mainThread()"
                    ),
                    "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                )
                    .subscribe(
                        BadRatingProductsSetter(viewModel),
                        BadRatingErrorHandler(viewModel)
                    )

                // This subscription is held by the view model, not by compositeDisposable, so
                // clearing the fragment's set on view destruction does not cancel the request.
                viewModel.addDisposable(disposable)
            }
        }
        // With no selected products, the product entry is unchecked and every product's check and
        // problem text is reset, along with its report text. Otherwise, the product entry is shown
        // as checked.
        if (viewModel.selectedProducts.isNullOrEmpty()) {
            badRatingOptionsAdapter.setCheckedForType("product", false)
            viewModel.products.forEach { possibleProduct ->
                possibleProduct.isChecked = false
                possibleProduct.availableProblem = ""
            }
            badRatingOptionsAdapter.updateTotalProductsReport("product", "")
        } else {
            badRatingOptionsAdapter.setCheckedForType("product", true)
        }
        // Runs after the adapter's checks are restored, so send is enabled only when at least one
        // problem is already checked.
        updateSendState(badRatingOptionsAdapter.checkedProblems.isNotEmpty())
        requireView().findViewById<AppCompatButton>(R.id.btnSendScore)!!.also {
            compositeDisposable.add(
                it.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        NegativeScoreSubmitConsumer(this),
                        ErrorConsumer.DEFAULT,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER
                    )
            )
        }
        requireView().findViewById<AppCompatButton>(R.id.btnRetry)!!.also {
            compositeDisposable.add(
                it.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        NegativeScoreFinishConsumer(this),
                        ErrorConsumer.DEFAULT,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER
                    )
            )
        }
        requireView().findViewById<AppCompatImageView>(R.id.imvCloseLayoutError)!!.also {
            compositeDisposable.add(
                it.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        NegativeScoreDismissConsumer(this),
                        ErrorConsumer.DEFAULT,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER
                    )
            )
        }
    }

    /**
     * Shows the description field and enables send when enabledState is true. When false, it
     * removes the field from the layout (GONE) and disables send. This needs a live view, since
     * requireView throws otherwise.
     */
    fun updateSendState(enabledState: Boolean) {
        requireView().findViewById<TextInputEditText>(R.id.edtDescriptionProblem)!!.also {
            it.visibility = if (enabledState) View.VISIBLE else View.GONE
        }
        requireView().findViewById<AppCompatButton>(R.id.btnSendScore)!!.also {
            it.isEnabled = enabledState
        }
    }

    /**
     * Looks the view up again on every call and returns null when there is no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun requireAdapter(): BadRatingAdapter = badRatingOptionsAdapter

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
