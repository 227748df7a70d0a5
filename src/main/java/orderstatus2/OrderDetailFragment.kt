/*
 * Shows the detail screen of an order, with two option lists, a payment state card, tooltips and a
 * snackbar. onViewCreated builds the main rows (delivery, address, payment method, receiver) and
 * the secondary rows (reorder when a status is known, share, help), ties the payment card to the
 * lifecycle, and subscribes observer objects to the shared view models' live data. Tapping the
 * payment or help rows opens the change payment screen or the help center. Tooltips are shown only
 * while a counter in tooltip preferences stays under a remote config limit, and only from the
 * swipe path when the fragment sits in a sheet. Hosts hear about changes through
 * OrderDetailListener and place tooltip anchors through TooltipAnchorListener, both set by
 * newInstance.
 */
package orderstatus2

import app.orders.adapters.OrderStatusOptionsAdapter
import app.analytics.events.OrderEventTracker
import app.analytics.events.ReceivedByEventLogger
import app.analytics.events.ScreenEventsDispatcher
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.velrevo.R
import com.velrevo.presentation.models.PaymentMethod
import com.velrevo.presentation.models.orderStatus.Option
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent
import databinding.FragmentDetailBinding
import app.cancel.order.HelpCenterMenuState
import app.ui.helpers.buildCustomTooltip
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import reorder.ReorderViewModel
import app.sheets.MailSupportAlertDialog
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip as TooltipPopup
import tooltipconfig.ChangeOrderViewModel
import tooltipconfig.OrderStatusViewModel
import tooltipconfig.TooltipConfig
import app.obmero.viewmodel.ObmeRoViewModel

class OrderDetailFragment : Fragment(), ProductsOrderStatusComponent.ProductsOrderStatusActions {

    /**
     * Told when the products component reports an action; set by newInstance, so it is null if the
     * fragment is created any other way.
     */
    var orderDetailListener: OrderDetailListener? = null
    /**
     * Given the tooltip anchor's parent view before each tooltip is shown, with a flag for the
     * receiver tooltip.
     */
    var tooltipAnchorListener: TooltipAnchorListener? = null

    /**
     * The sharedViewModel delegates scope these view models to the host activity, so other screens
     * of the same activity see the same order state.
     */
    val orderStatusViewModel by sharedViewModel<OrderStatusViewModel>()
    val orderDetailViewModel by sharedViewModel<ReorderViewModel>()
    val paymentViewModel by sharedViewModel<HelpCenterMenuState>()
    val supportViewModel by sharedViewModel<ObmeRoViewModel>()
    val changeOrderViewModel by sharedViewModel<ChangeOrderViewModel>()
    /**
     * Scoped to this fragment only; holds the tooltip preferences and the remote config limit that
     * showTooltip compares against.
     */
    val tooltipViewModel by viewModel<TooltipConfig>()
    val orderEventTracker by inject<OrderEventTracker>()
    val paymentMethodTracker by inject<ReceivedByEventLogger>()
    val screenEventsDispatcher by inject<ScreenEventsDispatcher>()

    /**
     * Holds the binding from onCreateView until onDestroy clears it.
     */
    var _binding: FragmentDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, because of the non-null assertion.
     */
    val binding: FragmentDetailBinding
        get() = _binding!!

    /**
     * Passed unchanged as the current method when the change payment screen is launched.
     */
    var selectedPaymentMethod: PaymentMethod? = null

    var pendingRefresh: Boolean = false

    /**
     * Lazy, so the click handler is built only when the main list first asks for its adapter.
     */
    val mainOptionsAdapter: OrderStatusOptionsAdapter by lazy {
        OrderStatusOptionsAdapter(DeliveryOptionClickFunction(this))
    }

    val otherOptionsAdapter: OrderStatusOptionsAdapter by lazy {
        OrderStatusOptionsAdapter(::onOtherOptionClicked)
    }

    /**
     * Gates both the products and the receiver tooltips.
     */
    var firstRun: Boolean = true
    /**
     * The one tooltip currently on screen; a new tooltip dismisses it first, and onPause dismisses
     * it too.
     */
    var activeTooltip: TooltipPopup? = null

    /**
     * Row order matters: each index equals its option id, and onChangePaymentMethodClicked reads
     * index 2 as the payment row.
     */
    val mainOptions: ArrayList<Option> = arrayListOf()
    val secondaryOptions: ArrayList<Option> = arrayListOf()

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the activity result API needs.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to an empty email and to no upload error.
            val emailSent = it.data?.getStringExtra("email") ?: String()
            val errorWhenUploadFiles = it.data?.getBooleanExtra("ERROR_WHEN_UPLOAD_FILES", false) ?: false
            // An upload error picks the "news in your request" title and the
            // message-without-images text; otherwise the success pair, both with the email filled
            // in.
            val title = if (errorWhenUploadFiles) getString(R.string.title_news_in_your_solicitude) else getString(R.string.title_message_sent_succesfully)
            val description = if (errorWhenUploadFiles) {
                getString(R.string.general_send_message_without_images, emailSent)
            } else getString(R.string.general_success_send_message, emailSent)
            val dialogFragment = MailSupportAlertDialog()
            dialogFragment.arguments = bundleOf(
                "description_alert" to description,
                "title_alert" to title
            )
            // Observed with the fragment itself as lifecycle owner, not the view lifecycle.
            dialogFragment.results.observe(this, ResultObserver(dialogFragment))
            // When the fragment has no activity, the dialog is built but never shown.
            activity?.supportFragmentManager?.let { fragmentManager ->
                dialogFragment.show(fragmentManager, "AlertMailSupportSheetDialog")
            }
        }
    }

    override fun onProductsAction() {
        orderDetailListener?.onOrderChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_detail, container, false)
        _binding = FragmentDetailBinding.bind(root)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver in onViewCreated so the card stops getting lifecycle events
        // for a view that is gone.
        lifecycle.removeObserver(binding.cvPaymentState)
    }

    override fun onPause() {
        super.onPause()
        // Keeps a tooltip from staying over the screen while the fragment is not in front.
        activeTooltip?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvMainOptions.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = mainOptionsAdapter
        }

        // Cleared first so that a recreated view does not add the four rows a second time.
        mainOptions.clear()
        mainOptions.addAll(
            arrayListOf(
                Option(
                    id = 0,
                    imageResource = R.drawable.ic_blue_clock,
                    title = getString(R.string.general_delivery),
                    buttonText = getString(R.string.btn_change)
                ),
                Option(
                    id = 1,
                    imageResource = R.drawable.ic_blue_location_placeholder,
                    title = getString(R.string.general_direction)
                ),
                Option(
                    id = 2,
                    imageResource = R.drawable.ic_blue_payment_method,
                    title = getString(R.string.general_pay_method),
                    buttonText = getString(R.string.btn_change),
                    showButton = true
                ),
                Option(
                    id = 3,
                    imageResource = R.drawable.ic_blue_home,
                    title = getString(R.string.title_who_receives),
                    buttonText = getString(R.string.btn_change),
                    newText = getString(R.string.general_new),
                    showButton = true
                )
            )
        )

        mainOptionsAdapter.setOptions(mainOptions)

        binding.rvOtherOptions.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            adapter = otherOptionsAdapter
        }

        secondaryOptions.clear()
        // The reorder row is added only when a status is known, so the share and help rows keep
        // ids 1 and 2 either way.
        if (orderStatusViewModel.orderStatus != null) {
            secondaryOptions.add(
                Option(
                    id = 0,
                    imageResource = R.drawable.ic_reorder,
                    title = getString(R.string.order_status_btn_repeat_order),
                    enabled = orderStatusViewModel.orderStatus?.orderStatus.let {
                        // Reorder is enabled only for delivered or canceled orders; a null status
                        // compares unequal to both and gives false.
                        it == OrderStatusList.DELIVERED || it == OrderStatusList.CANCELED
                    }
                )
            )
        }

        secondaryOptions.addAll(
            arrayListOf(
                Option(
                    id = 1,
                    imageResource = R.drawable.ic_share_order,
                    title = getString(R.string.btn_share_order)
                ),
                Option(
                    id = 2,
                    imageResource = R.drawable.ic_help,
                    title = getString(R.string.btn_help),
                    buttonIcon = R.drawable.ic_black_arrow_right
                )
            )
        )

        // Removed again in onDestroyView.
        lifecycle.addObserver(binding.cvPaymentState)

        binding.cvPaymentState.setChangePaymentAction {
            onChangePaymentMethodClicked()
        }

        // Each observer object gets this fragment so it can update the views when new data
        // arrives.
        orderDetailViewModel.orderDetailsLiveData.observe(viewLifecycleOwner, OrderStatusObserver(this))

        paymentViewModel._helpCenterMenuState.observe(viewLifecycleOwner, HelpCenterOptionsObserver(this))

        supportViewModel._obmeRoState.observe(viewLifecycleOwner, ObmeRoObserver(this))

        changeOrderViewModel.paymentState.observe(viewLifecycleOwner, PaymentStateObserver(this))
    }

    private fun onMainOptionClicked(optionId: Int) {
        when (optionId) {
            2 -> onChangePaymentMethodClicked()
        }
    }

    private fun onOtherOptionClicked(optionId: Int) {
        when (optionId) {
            2 -> openHelpCenter()
        }
    }

    /**
     * Reads mainOptions, so it must run after onViewCreated has filled the list.
     */
    fun onChangePaymentMethodClicked() {
        val option = mainOptions[2]
        // The payment row is built with showButton set, so this passes unless the row is changed
        // to hide its button.
        if (!option.showButton) return

        // Tracking and launch both run only when an order status is known; with no status, nothing
        // happens.
        orderStatusViewModel.orderStatus?.run {
            orderEventTracker.trackChangePaymentMethod(
                orderDetailViewModel.orderDetails?.id.toString(),
                orderStatus.status,
                "orderStatusModifyPaymentMethod"
            )
        }

        orderStatusViewModel.orderStatus?.run {
            // Missing order details fall back to id 0, empty reference and zone 0, while storeId
            // may stay null.
            ChangePaymentMethodActivity.launch(
                context = requireContext(),
                orderId = orderDetailViewModel.orderDetails?.id ?: 0L,
                reference = orderDetailViewModel.orderDetails?.reference ?: "",
                zoneId = orderDetailViewModel.orderDetails?.zoneId ?: 0,
                storeId = orderDetailViewModel.orderDetails?.storeId,
                method = selectedPaymentMethod,
                orderStatus = orderStatus.status
            )
        }
    }

    fun openHelpCenter() {
        // An arrived order sends a fixed arrived text to the help center; otherwise the raw
        // status, which may be null.
        val description = if (orderStatusViewModel.orderStatus?.orderIsArrived() == true) {
            getString(R.string.order_status_title_state_arrived_data)
        } else {
            orderStatusViewModel.orderStatus?.orderStatus?.status
        }

        // With no order details loaded, the order name is the text "null", since toString on a
        // null value gives that.
        HelpCenterActivity.launch(
            context = requireContext(),
            orderStatus = description,
            orderName = orderDetailViewModel.orderDetails?.id.toString(),
            section = "status_tracker"
        )
    }

    fun showProductsTooltip(fromSwipe: Boolean) {
        // True when newInstance was called for a sheet; a fragment with no arguments counts as
        // false.
        val isDetailSwipe = arguments?.getBoolean("isDetailSwipe") ?: false

        // In a sheet, only calls from a swipe may show the tooltip; outside a sheet, every call
        // passes this check.
        if (isDetailSwipe && !fromSwipe) return

        if (firstRun) {
            showTooltip(
                "ProductsTooltipShownTimes",
                binding.productsOrderStatus,
                getString(R.string.general_find_order_detail_here)
            )
        }
    }

    fun showObmeRoTooltip(fromSwipe: Boolean) {
        val isDetailSwipe = arguments?.getBoolean("isDetailSwipe") ?: false

        if (isDetailSwipe && !fromSwipe) return

        // This is the products tooltip counter, which showTooltip also reads for the products key.
        val numberShownTimes = tooltipViewModel.tooltipRepository.tooltipPreferences.getCount()

        // Only once the products tooltip has been shown more often than the limit
        if (firstRun && numberShownTimes > tooltipViewModel.remoteConfigHomeWelnessTooltips) {
            // The receiver row is the fourth child, so fewer than four laid out children means
            // there is nothing to anchor to yet.
            if (binding.rvMainOptions.childCount >= 4) {
                showTooltip(
                    "ObmeRoTooltipShownTimes",
                    binding.rvMainOptions[3],
                    getString(R.string.description_change_data_who_receives_order)
                )
            }
        }
    }

    /**
     * Each key maps to its own preference counter; a key not listed starts from DEFAULT_INT, so it
     * is shown while the limit is above zero.
     */
    fun showTooltip(preferenceKey: String, anchorView: View, description: String, showBelow: Boolean = true) {
        var counter = when (preferenceKey) {
            "ProductsTooltipShownTimes" -> tooltipViewModel.tooltipRepository.tooltipPreferences.getCount()
            "ObmeRoTooltipShownTimes" -> tooltipViewModel.tooltipRepository.tooltipPreferences.getIndex()
            "ShareOrderTooltipShownTimes" -> tooltipViewModel.tooltipRepository.tooltipPreferences.getLimit()
            else -> DEFAULT_INT
        }

        // For example, with a limit of 3 and a stored count of 2, the tooltip is shown and 3 is
        // stored; the next call sees 3, shows nothing, and stores 4.
        if (counter < tooltipViewModel.remoteConfigHomeWelnessTooltips) {
            tooltipAnchorListener?.setTooltipAnchor(
                anchorView.parent as View,
                preferenceKey == "ObmeRoTooltipShownTimes"
            )

            // Dismissed before building the next one so only one tooltip is on screen at a time.
            activeTooltip?.run {
                dismiss()
                activeTooltip = null
            }

            activeTooltip = buildCustomTooltip(
                layoutInflater,
                requireContext(),
                anchorView,
                description,
                showBelow
            )

            activeTooltip?.show()
        }

        // Incremented whether or not the tooltip was shown.
        counter += 1

        // Only the products and receiver counters are written back; other keys change nothing.
        when (preferenceKey) {
            "ProductsTooltipShownTimes" -> tooltipViewModel.tooltipRepository.tooltipPreferences.setCount(counter)
            "ObmeRoTooltipShownTimes" -> tooltipViewModel.tooltipRepository.tooltipPreferences.setIndex(counter)
        }
    }

    fun showDataSavedSnackbar() {
        val snackbar = Snackbar
            .make(binding.cdlForSnackBar, requireContext().getString(R.string.general_data_saved_successfully), Snackbar.LENGTH_LONG)
        val context = snackbar.context
        // Reaches into the Snackbar's own text view to add a leading check icon, centered
        // vertically with 16dp padding.
        val textView = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_circle, 0, 0, 0)
        textView.compoundDrawablePadding = context.resources.getDimensionPixelOffset(R.dimen.size_16dp)
        textView.gravity = Gravity.CENTER_VERTICAL
        // Replaces the default background and sets elevation to 6 so the custom background still
        // casts a shadow.
        snackbar.view.background = ContextCompat.getDrawable(context, R.drawable.bg_snackbar)
        ViewCompat.setElevation(snackbar.view, 6f)
        snackbar.show()
    }

    /**
     * Lets the host know which view a tooltip points at; isObmeRo is true only for the receiver
     * tooltip.
     */
    interface TooltipAnchorListener {
        fun setTooltipAnchor(view: View, isObmeRo: Boolean)
    }

    /**
     * Implemented by the host to hear about order changes from this screen.
     */
    interface OrderDetailListener {
        fun onOrderChanged()
        fun onOrderRefreshed()
    }

    companion object {
        /**
         * Starting counter for tooltip keys showTooltip does not know.
         */
        const val DEFAULT_INT = 0

        /** A detail fragment told of order changes by [listener]; [isDetailSwipe] when it sits in a sheet. */
        fun newInstance(
            listener: OrderDetailListener,
            anchorListener: TooltipAnchorListener?,
            isDetailSwipe: Boolean
        ) = OrderDetailFragment().apply {
            // The listeners go into plain fields, so only isDetailSwipe is kept in the arguments
            // bundle.
            orderDetailListener = listener
            tooltipAnchorListener = anchorListener
            arguments = bundleOf("isDetailSwipe" to isDetailSwipe)
        }
    }
}
