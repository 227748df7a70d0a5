/*
 * Shows an order's status screen: it inflates the layout, binds the order-details and score
 * LiveData to the view's lifecycle, and wires four buttons to click handlers. Each button's clicks
 * are throttled, and every subscription goes into one CompositeDisposable that is cleared when the
 * view is destroyed. Three view models are shared with the host activity and two belong to this
 * fragment alone. resetStatusView and setTitleAndDescription read binding, so they can only run
 * after onCreateView has assigned it.
 */
package orderstatus2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.cancel.order.HelpCenterMenuState
import app.orderscore.OrderScoreViewModel2
import app.presentation2.UserInfoViewModel
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.databinding.FragmentStatusBinding
import app.ui.util.gone
import views.show
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import reorder.ReorderViewModel
import tooltipconfig.OrderStatusViewModel

class StatusFragment : Fragment() {
    companion object {
        const val UNSET = 0
    }

    /**
     * sharedViewModel resolves these from the host activity's scope, so other fragments of that
     * activity get the same instances.
     */
    val userViewModel: HelpCenterMenuState by sharedViewModel()
    val trackingViewModel: OrderStatusViewModel by sharedViewModel()
    val orderViewModel: ReorderViewModel by sharedViewModel()
    /**
     * viewModel scopes these two to the fragment: they outlive view recreation but not removal of
     * the fragment.
     */
    val deliveryViewModel: OrderScoreViewModel2 by viewModel()
    val helpViewModel: UserInfoViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentStatusBinding
    val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Stays null unless a caller assigns it.
     */
    var listener: OrderTrackingListener? = null

    fun resetStatusView() {
        binding!!.cvStatus.reset()
    }

    /**
     * A null argument hides its text view with gone(), so it takes no layout space; a non-null
     * one, even an empty one, is shown. For example, ("Delivered", null) shows the title and hides
     * the description.
     */
    fun setTitleAndDescription(title: String?, description: String?) {
        binding!!.apply {
            txvTitleStatus.apply {
                if (title != null) {
                    show()
                    text = title
                } else {
                    gone()
                }
            }
            txvDescriptionStatus.apply {
                if (description != null) {
                    show()
                    text = description
                } else {
                    gone()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentStatusBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing here stops the click subscriptions before the binding they use is cleared; a
        // cleared CompositeDisposable still accepts later adds, so being lazy on the fragment it
        // can serve a new view.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resetting before the observers attach makes a recreated view start clean before LiveData
        // delivers its latest value.
        resetStatusView()
        // Observing with viewLifecycleOwner stops the observers with the view, so a new view does
        // not add a second observer.
        orderViewModel.orderDetailsLiveData.observe(viewLifecycleOwner, OrderStatusObserver2(this))
        deliveryViewModel.orderScoreState.observe(
            viewLifecycleOwner, ScoreOrderStateObserver(this)
        )

        binding!!.apply {
            // throttleFirst passes a click and then drops any others in the next 500 ms; taps at
            // 0, 200 and 600 ms reach the consumer at 0 and 600.
            compositeDisposable.add(btnActionStatus.clicks().throttleFirst(
                500, TimeUnit.MILLISECONDS
            ).subscribe(
                OrderStatusActionConsumer(this@StatusFragment)
            ))

            compositeDisposable.add(btnNegativeScore.clicks().throttleFirst(
                500, TimeUnit.MILLISECONDS
            ).subscribe(
                ScoreNavigationConsumer(this@StatusFragment)
            ))

            compositeDisposable.add(btnPositiveScore.clicks().throttleFirst(
                500, TimeUnit.MILLISECONDS
            ).subscribe(
                RateDialogOpener(this@StatusFragment)
            ))

            compositeDisposable.add(chatButtonHelpCenterComponent.clicks().throttleFirst(
                500, TimeUnit.MILLISECONDS
            ).subscribe(
                HelpCenterLauncher(this@StatusFragment)
            ))
        }
    }

    /**
     * Callback for the status action, reached through listener.
     */
    interface OrderTrackingListener {
        fun onStatusAction()
    }
}
