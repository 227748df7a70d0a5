/*
 * Shows the help-center home screen: a preview card of the user's last order, plus options to open
 * that order, get help with it, or browse other orders. Each time the fragment resumes, it runs
 * the last-order request on the io scheduler and moves the result to the main thread. The view
 * model's loading, success and error observers then publish a state, which LastOrderStateObserver
 * renders into the binding. Clicks are throttled streams whose subscriptions are held in
 * disposables and cleared together with the binding in onDestroyView. The binding is set only
 * between onCreateView and onDestroyView, and the observer and consumers read it and the view
 * model directly.
 */
package app.help

import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.events.OrderEventTracker
import app.binding.FragmentHelpCenterHomeBinding
import app.cancel.order.HelpCenterMenuState
import app.cancel.order.LastUserOrderErrorObserver
import app.cancel.order.LastUserOrderLoadingObserver
import app.cancel.order.LastUserOrderSuccessObserver
import app.json.ErrorConsumer
import app.orders.adapters.ProductsAdapter
import app.presentation2.ObservableChainUtils
import app.department.MainThreadUtils
import app.usecases.ZoneIdCallable
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HelpCenterHomeFragment : Fragment(), ProductsAdapter.ProductClickListener {

    val helpCenterUC: HelpCenterMenuState by viewModel()
    val lastOrderAdapter by lazy { ProductsAdapter(this) }
    val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Nullable so the view can be released in onDestroyView; every force-unwrap in these classes
     * assumes the view currently exists.
     */
    var binding: FragmentHelpCenterHomeBinding? = null
    val cartStore: OrderEventTracker by inject()

    /**
     * Tapping any previewed product opens the whole last order, not that product.
     */
    override fun onItemClick() {
        openLastOrder()
    }

    /**
     * Does nothing while no last order is loaded; a missing store id is passed as an empty string.
     */
    fun openLastOrder() {
        val lastUserOrder = helpCenterUC.lastUserOrder
        lastUserOrder?.let { order ->
            OrderStatusActivity.start(
                requireContext(),
                order.id,
                order.store?.id.orEmpty(),
                survey = null, comeFromStore = false
            ) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpCenterHomeBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear() disposes the click subscriptions but keeps the CompositeDisposable usable, so
        // the next onViewCreated can add fresh ones.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.rvLastOrderProducts.apply {
            // Six columns, the same number as the six-item cap LastOrderStateObserver applies to
            // the preview.
            layoutManager = GridLayoutManager(context, 6)
            setHasFixedSize(true)
            adapter = lastOrderAdapter
        }

        binding!!.optionHelpOtherOrder.let {
            // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
            // double tap starts only one activity.
            disposables.add(
                it.clicks().throttleFirst(
                    500L,
                    TimeUnit.MILLISECONDS
                ).subscribe(
                    OpenMyOrdersConsumer(this),
                    ErrorConsumer.instance, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                )            )
        }

        binding!!.cnlLastOrderCard.let {
            disposables.add(it.clicks().throttleFirst(
                500L,
                TimeUnit.MILLISECONDS
            ).subscribe(
                OpenLastOrderConsumer(this),
                ErrorConsumer.instance, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            ))
        }

        binding!!.cnlOptionHelpThisOrder.let {
            disposables.add(
                it.clicks().throttleFirst(
                    500L,
                    TimeUnit.MILLISECONDS
                ).subscribe(
                    OpenHelpMenuConsumer(this),
                    ErrorConsumer.instance, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
        }

        // Observed with viewLifecycleOwner so updates stop once the view, and with it the binding,
        // is destroyed.
        helpCenterUC.lastUserOrderState.observe(viewLifecycleOwner, LastOrderStateObserver(this))
    }

    override fun onResume() {
        super.onResume()

        val viewModel = helpCenterUC
        // defer builds the request from ZoneIdCallable only at subscription time, and
        // doOnSubscribe runs the loading observer before any result arrives.
        val lastUserOrderRequest = io.reactivex.Single.defer(ZoneIdCallable(viewModel.helpCenterUC))
            .doOnSubscribe(LastUserOrderLoadingObserver(viewModel))
        val workerScheduler = io.reactivex.schedulers.Schedulers.io()
        val disposable = ObservableChainUtils.compose(
            lastUserOrderRequest,
            workerScheduler,
            MainThreadUtils.observeMainThread(workerScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
            "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
        ).subscribe(LastUserOrderSuccessObserver(viewModel), LastUserOrderErrorObserver(viewModel))
        // Owned by the view model rather than by disposables, so onDestroyView does not cancel it;
        // every resume adds another request.
        viewModel.addDisposable(disposable)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
