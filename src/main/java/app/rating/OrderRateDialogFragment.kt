/*
 * Dialog fragment that asks the user to rate an order and wires the rating helpers together.
 * newInstance stores the order id and source as arguments. onViewCreated makes the dialog
 * non-cancelable, subscribes the close, help and rate clicks to their consumers, registers
 * observers and then calls loadOrderDetails. Loaded details flow through LoadingStateObserver into
 * orderDetail and a positive-answers request, whose result QuestionsObserver renders. The helper
 * classes reach back into this fragment's public view models, services and orderDetail, so these
 * members are their shared state.
 */
package app.rating

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.velrevo.R
import com.velrevo.presentation.models.OrderDetails
import com.velrevo.presentation.views.components.RatingBarComponent
import com.jakewharton.rxbinding3.view.clicks
import app.analytics.events.EventTracker2
import app.analytics.events.ScoreEventLogger
import java.util.concurrent.TimeUnit
import app.orderscore.PositiveScoreViewModel
import app.orderscore.UserDataViewModel
import io.reactivex.internal.functions.Functions as a_2
import reorder.ReorderViewModel
import app.json.ErrorConsumer
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class OrderRateDialogFragment : DialogFragment() {
    /**
     * Each view model is shared with the host activity through getSharedViewModel and is resolved
     * on first access.
     */
    val viewModel: PositiveScoreViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<PositiveScoreViewModel>()
    }
    val orderDetailsViewModel: ReorderViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<ReorderViewModel>()
    }
    val userViewModel: UserDataViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<UserDataViewModel>()
    }
    /**
     * Both loggers are fetched from Koin with no qualifier or parameters on first use.
     */
    val scoreService: ScoreEventLogger by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoin().get(ScoreEventLogger::class, null, null)
    }
    val surveyService: EventTracker2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoin().get(EventTracker2::class, null, null)
    }
    /**
     * Set by LoadingStateObserver once details load; QuestionsObserver and SendHelpEmailConsumer
     * read it, and any read before that throws.
     */
    lateinit var orderDetail: OrderDetails
    val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Falls back to 0 when there are no arguments; getLong also returns 0 when the key is absent.
     */
    val orderId: Long
        get() = arguments?.getLong("orderId") ?: 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.general_order_rate_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps cannot close it; it closes through the close icon's
        // confirmation, the rate button or an Unanswered answers state.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each click stream passes the first tap in a 500 ms window and drops the rest, so a
        // double tap cannot open two dialogs or start two activities. Errors go to ErrorConsumer,
        // and the completion and subscription callbacks do nothing.
        with(disposables) {
            add(
                (requireView().findViewById<AppCompatImageView>(R.id.closeImageView)!!).clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        FinishRateConfirmer(this@OrderRateDialogFragment),
                        ErrorConsumer.instance,
                        a_2.EMPTY_ACTION,
                        a_2.emptyConsumer()
                    )
            )
            add(
                (requireView().findViewById<AppCompatTextView>(R.id.haveAProblemTextView)!!).clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        SendHelpEmailConsumer(this@OrderRateDialogFragment),
                        ErrorConsumer.instance,
                        a_2.EMPTY_ACTION,
                        a_2.emptyConsumer()
                    )
            )
            add(
                (requireView().findViewById<AppCompatButton>(R.id.btnRate)!!).clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        PositiveScoreNavigator(this@OrderRateDialogFragment),
                        ErrorConsumer.instance,
                        a_2.EMPTY_ACTION,
                        a_2.emptyConsumer()
                    )
            )
        }
        // The rate button stays disabled until the rating bar reports at least one star.
        requireView().findViewById<RatingBarComponent>(R.id.ratingBar)!!
            .getTotalStartsLiveData.observe(viewLifecycleOwner, RateButtonEnabler(this))
        // Answers are requested only from LoadingStateObserver after details load, so these two
        // observers fire in that order.
        orderDetailsViewModel.orderDetailsLiveData.observe(viewLifecycleOwner,
            LoadingStateObserver(this)
        )
        viewModel.answersLiveData.observe(viewLifecycleOwner,
            QuestionsObserver(this)
        )
        orderDetailsViewModel.loadOrderDetails(orderId)
    }

    companion object {
        /**
         * source is read back by PositiveScoreNavigator and forwarded to ScoreActivity.
         */
        fun newInstance(orderId: Long, source: Int): OrderRateDialogFragment =
            OrderRateDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong("orderId", orderId)
                    putInt("source", source)
                }
            }
    }
}
