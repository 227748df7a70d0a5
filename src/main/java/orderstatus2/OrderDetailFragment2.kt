/*
 * Shows one order's details from the shared ReorderViewModel and lets the user reorder it.
 * onCreateView resolves each required view into an OrderDetailBinding. onViewCreated sets up the
 * product list and a throttled reorder button, then fills address, store, dates and payment from
 * orderViewModel.orderDetails, or shows the service error panel when that is null. The binding
 * exists only between onCreateView and onDestroyView, which also clears the click subscription.
 */
package orderstatus2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import app.binding.OrderDetailBinding
import views.ViewVisibility.hide
import app.ui.util.getPaymentMethodName
import views.ViewVisibility.show
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.orderdetails.products.ProductAdapter
import reorder.ReorderViewModel
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import functions.RxFunctions
import sharedbinding.ServiceErrorBinding
import app.analytics.events.ScreenEventsDispatcher as AnalyticsTracker
import app.analytics.events.OrderEventTracker
import app.json.DateHelper
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks
import views.ViewLookup

class OrderDetailFragment2 : Fragment() {
    /**
     * Shared with the host activity through Koin, so order details set by another screen are read
     * here; ReorderConsumer calls emitReorderEvent on it.
     */
    val orderViewModel by sharedViewModel<ReorderViewModel>()
    private val orderTracker: OrderEventTracker by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val productsAdapter by lazy { ProductAdapter() }
    private val disposables by lazy { DisposableBag() }
    /**
     * Assigned from outside; while it is null, no title, reference or back action is set.
     */
    var toolbarController: MessageDialogHost? = null
    /**
     * Set only from onCreateView until onDestroyView; the !! accesses rely on that window.
     */
    private var binding: OrderDetailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_order_detail, container, false)
        val btnReorder = root.requireChild<MaterialButton>(R.id.btnReorder)
        val serviceErrorView = root.requireChild<View>(R.id.layoutServiceError)
        val glServicesError = serviceErrorView.requireChild<Guideline>(R.id.glServicesError)
        val imvImageServerError = serviceErrorView.requireChild<AppCompatImageView>(R.id.imvImageServerError)
        // Throws ClassCastException unless the error panel's root is a ConstraintLayout.
        val layoutServiceError = serviceErrorView as ConstraintLayout
        val txvMessageError = serviceErrorView.requireChild<MaterialTextView>(R.id.txvMessageError)
        val txvTitleMessageError = serviceErrorView.requireChild<MaterialTextView>(R.id.txvTitleMessageError)
        val serviceError = ServiceErrorBinding(
            layoutServiceError,
            glServicesError,
            imvImageServerError,
            layoutServiceError,
            txvMessageError,
            txvTitleMessageError
        )
        // Each lookup goes through requireChild, so a layout missing any listed ID fails here with
        // an error naming that ID.
        binding = OrderDetailBinding(
            root as ConstraintLayout,
            btnReorder,
            serviceError,
            root.requireChild<RecyclerView>(R.id.rcvProductsToOrder),
            root.requireChild<MaterialTextView>(R.id.txvAddressToOrder),
            root.requireChild<MaterialTextView>(R.id.txvCityOrder),
            root.requireChild<MaterialTextView>(R.id.txvDateDeliveryOrder),
            root.requireChild<MaterialTextView>(R.id.txvDateToOrder),
            root.requireChild<MaterialTextView>(R.id.txvMethodPay),
            root.requireChild<MaterialTextView>(R.id.txvTitleAddressToOrder),
            root.requireChild<MaterialTextView>(R.id.txvTitleDateDeliveryOrder),
            root.requireChild<MaterialTextView>(R.id.txvTitleDateToOrder),
            root.requireChild<MaterialTextView>(R.id.txvTitleMethodPay)
        )
        return binding!!.root
    }

    // Finds a required child view or fails with the missing view's resource name
    private inline fun <reified V : View> View.requireChild(id: Int): V =
        (ViewLookup.findChildView(this, id) as V?)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun onDestroyView() {
        // clear() disposes the click subscription but keeps the bag usable, since the lazy bag
        // outlives the view and is refilled on the next onViewCreated.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unwrapping relies on onCreateView having just set binding.
        binding!!.let { binding ->
            with(binding.rcvProductsToOrder) {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = productsAdapter
                setHasFixedSize(true)
                addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
            }
            show(binding.btnReorder)
            // throttleFirst passes a click and drops any others within 500 ms of it, so clicks at
            // 0, 200 and 600 ms emit at 0 and 600; emitted clicks go to ReorderConsumer and errors
            // go to ErrorConsumer.
            disposables.add(
                binding.btnReorder.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                    ReorderConsumer<Unit>(this),
                    ErrorConsumer,
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.EMPTY_CONSUMER
                )
            )
            val order = orderViewModel.orderDetails
            order?.let {
                hide(binding.layoutServiceError.layoutServiceError)
                // The title comes from an optional "screen" string resource argument and falls
                // back to NO_TOP_MESSAGE_ID; the back action calls onBackPressed.
                toolbarController?.show(
                    getString(arguments?.getInt("screen") ?: NO_TOP_MESSAGE_ID),
                    "${order.reference}",
                    false
                ) { requireActivity().onBackPressed() }
                binding.txvAddressToOrder.text = order.userAddress
                binding.txvCityOrder.text = order.storeName
                binding.txvDateToOrder.text = DateHelper.formatDate(
                    order.dateUtc,
                    "d MMM yyyy h:mm a"
                )
                // A null payment method leaves null here, which clears the text.
                val paymentMethod =
                    order.paymentMethod?.getPaymentMethodName(
                        resources,
                        order.paymentMethod,
                        orderViewModel.configUseCase.getConfigKey(),
                        true
                    )
                binding.txvMethodPay.text = paymentMethod
                // A missing store name is sent as an empty string, and a missing "comeFromStore"
                // argument as false.
                orderTracker.trackOrderDetailViewed(
                    "${order.id}",
                    order.storeName ?: "",
                    arguments?.getBoolean("comeFromStore", false) ?: false
                )
                // A management date takes precedence; only without one is the text built from the
                // delivery date and time window.
                val managementDateUtc = order.managementDateUtc
                if (managementDateUtc != null) {
                    binding.txvDateDeliveryOrder.text = DateHelper.formatDate(
                        managementDateUtc,
                        "d MMM yyyy h:mm a"
                    )
                } else {
                    // For "9:00-11:00" the split gives two parts, shown as the delivery date,
                    // start and end; any other count fills the same string with the today label,
                    // the date and the first part; a null deliveryTime leaves the layout's text.
                    val deliveryTime = order.deliveryTime?.split("-")
                    if (deliveryTime != null) {
                        if (deliveryTime.size == 2) {
                            binding.txvDateDeliveryOrder.text = getString(
                                R.string.general_date_hour_order,
                                DateHelper.formatDate(
                                    order.deliveryDateUtc,
                                    "d MMM yyyy"
                                ),
                                deliveryTime[0],
                                deliveryTime[1]
                            )
                        } else
                            binding.txvDateDeliveryOrder.text =
                                getString(
                                    R.string.general_date_hour_order,
                                    getString(R.string.general_today),
                                    DateHelper.formatDate(
                                        order.deliveryDateUtc,
                                        "d MMM yyyy"
                                    ),
                                    deliveryTime[0]
                                )
                    }
                }
                // Products whose type is exactly "Muestra" are left out.
                val productsToReorder =
                    order.products.filter { it.type != "Muestra" }
                productsAdapter.items = productsToReorder
                // The list is replaced wholesale, so every row is rebound.
                productsAdapter.notifyDataSetChanged()
            } ?: show(binding.layoutServiceError.layoutServiceError)
            // Tracked whether or not order details exist.
            analyticsTracker.trackScreen("status_tracker/order_details")
        }
    }

    companion object {
        /**
         * Title resource ID used when no "screen" argument was passed.
         */
        private const val NO_TOP_MESSAGE_ID = 0
    }
}
