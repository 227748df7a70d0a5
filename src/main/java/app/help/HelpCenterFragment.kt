/*
 * Lists help center options for one order and dispatches the option the user picks. Each onResume
 * reloads order details; OrderStateObserver reacts by requesting the help center menu, and
 * MenuOptionsObserver feeds that menu into a HelpCenterOptionsAdapter whose clicks come back
 * through onOptionSelected. Picks are routed by option id to a dedicated screen, a chat or mail
 * support, with order fields taken from the latest loaded order details. Mail support and payment
 * reversal share one result launcher whose success shows a confirmation dialog. The host must set
 * fragmentListener before any state arrives.
 */
package app.help

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.OrderEventTracker
import app.analytics.events.ScreenEventsDispatcher
import app.binding.ListContainerBinding
import app.cancel.order.HelpCenterMenuState
import app.helpcenter.deliverytimes.HelpCenterOptionsAdapter
import app.presentation2.UserInfoViewModel
import app.sheets.MailSupportAlertDialog
import com.velrevo.R
import com.velrevo.presentation.models.HelpCenterMenuOptionModel
import com.velrevo.presentation.models.PaymentMethod
import com.velrevo.presentation.views.activities.EditOrderActivity
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import com.velrevo.presentation.views.activities.helpcenter.CancelOrderActivity
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterDeliveryTimesActivity
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.json.openChat
import orderstatus2.ResultObserver
import reorder.ReorderViewModel

/**
 * Shows the help center options of an order and opens the screen that handles
 * the option the user picks; options without their own screen go to mail support.
 */
class HelpCenterFragment : Fragment(), HelpCenterOptionsAdapter.OptionClickListener {

    /**
     * Host callbacks: onOptionsReady fires once a menu, real or fallback, is on screen;
     * onOrderDeliveryDate gets the loaded order's delivery date, or an empty string when loading
     * fails.
     */
    interface FragmentListener {
        fun onOptionsReady()
        fun onOrderDeliveryDate(orderDeliveryDate: String)
    }

    /**
     * Must be assigned by the host before order details or menu state arrive, because both
     * observers read it through getListener and reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentListener: FragmentListener

    /**
     * Null outside the view lifecycle; set in onCreateView and cleared in onDestroyView so the
     * fragment does not keep the destroyed view.
     */
    private var binding: ListContainerBinding? = null
    /**
     * Set by MenuOptionsObserver to whether option "8" is present and not disabled for email, then
     * forwarded to the cancel screen as option_add_remove_product_enabled.
     */
    internal var emailOptionEnabled: Boolean = false

    private val optionsViewModel: OrderEventTracker by inject()
    private val trackingManager: ScreenEventsDispatcher by inject()
    internal val helpCenterViewModel: HelpCenterMenuState by viewModel()
    private val orderDetailsViewModel: ReorderViewModel by viewModel()

    private val userSessionViewModel: UserInfoViewModel by viewModel()

    /**
     * Order id passed in the arguments, or an empty string when absent; callers that need a number
     * parse it themselves.
     */
    private fun getHelpCenterOrderId(): String {
        return arguments?.getString("helpCenterOrderId") ?: ""
    }

    private fun getHelpCenterOrderStatus(): String {
        return arguments?.getString(HELP_CENTER_REAL_ORDER_STATUS) ?: ""
    }

    /**
     * Replaces the whole adapter on each call, so every menu update rebuilds the list; the adapter
     * reports clicks back to this fragment through onOptionSelected.
     */
    internal fun showOptions(list: List<HelpCenterMenuOptionModel>) {
        binding!!.rcvOptionsHelp.adapter = HelpCenterOptionsAdapter(
            list,
            getHelpCenterOrderId(),
            getHelpCenterOrderStatus(),
            this@HelpCenterFragment,
            optionsViewModel
        )
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. Both mail support and payment reversal launch through it, so a
     * RESULT_OK from either shows the mail support dialog.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val email = result.data?.getStringExtra("email")
            var title = getString(R.string.title_new_message_sent_successfully)
            var message = getString(R.string.general_new_success_send_message)
            // A failed attachment upload switches to the alternate title and a message that embeds
            // the returned email address.
            if (result.data?.getBooleanExtra("ERROR_WHEN_UPLOAD_FILES", false) == true) {
                title = getString(R.string.title_news_in_your_solicitude)
                message = getString(R.string.general_send_message_without_images, email)
            }

            // The dialog's results are observed for the fragment's lifetime, and the sheet is
            // shown on the activity's fragment manager under a fixed tag.
            MailSupportAlertDialog.newInstance(message, title).apply {
                results.observe(this@HelpCenterFragment, ResultObserver(this))
            }.show(requireActivity().supportFragmentManager, "AlertMailSupportSheetDialog")
        }
    }

    /**
     * Passes the chosen option id, the order id and the loaded order's store id to
     * MailSupportActivity.
     */
    private fun openMailSupport(helpCenterOption: String) {
        activityLauncher.launch(
            Intent(requireContext(), MailSupportActivity::class.java).apply {
                putExtra("HELP_CENTER_OPTION_SELECTED", helpCenterOption)
                putExtra(HELP_CENTER_ORDER_ID, getHelpCenterOrderId())
                putExtra(
                    "mail_support_order_id",
                    orderDetailsViewModel.orderDetails?.storeId.toString()
                )
            }
        )
    }

    /**
     * An email option always goes to mail support whatever its id; otherwise the id picks the
     * screen. Branches that read orderDetails do nothing while details are not loaded, except "3",
     * which still tracks the event, and "8", which launches with fallback values.
     */
    override fun onOptionSelected(itemId: String, text: String, isEmailOption: Boolean) {
        if (isEmailOption) openMailSupport(helpCenterOption = itemId) else {
            when (itemId) {
                "15" ->
                    orderDetailsViewModel.orderDetails?.let {
                        // Goes through activityLauncher, so a successful reversal result shows the
                        // same confirmation dialog as mail support.
                        activityLauncher.launch(
                            Intent(requireContext(), ReversalPaymentActivity::class.java).apply {
                                putExtra("orderId", getHelpCenterOrderId())
                                putExtra("storeId", it.storeId.toString())
                                putExtra("reference", it.reference.toString())
                                putExtra("title", text)
                                putExtra(
                                    "orderAmount",
                                    it.totalAmount?.toInt(),
                                )
                            },
                        )
                    }

                "6" ->
                    orderDetailsViewModel.orderDetails?.let { order ->
                        val context = requireContext()
                        // Started without the launcher, so no result is handled here; a
                        // non-numeric order id falls back to 0.
                        context.startActivity(
                            Intent(
                                context,
                                CancelOrderActivity::class.java
                            ).apply {
                                putExtra(
                                    "order_id",
                                    getHelpCenterOrderId().toLongOrNull() ?: DEFAULT_VALUE_LONG
                                )
                                putExtra(
                                    "status_order",
                                    getHelpCenterOrderStatus()
                                )
                                putExtra(
                                    "reference_order",
                                    order.reference ?: ""
                                )
                                putExtra(
                                    "store_id",
                                    order.storeId ?: DEFAULT_VALUE
                                )
                                putExtra(
                                    "payment_method",
                                    order.paymentMethod ?: ""
                                )
                                putExtra(
                                    "zone_id",
                                    order.zoneId ?: DEFAULT_VALUE
                                )
                                putExtra(
                                    "option_selected",
                                    itemId
                                )
                                putExtra(
                                    "option_add_remove_product_enabled",
                                    emailOptionEnabled
                                )
                            },
                        )
                    }

                "3" -> {
                    // Tracked before the orderDetails check, so the event is sent even when no
                    // details are loaded.
                    optionsViewModel.trackChangePaymentMethod(
                        getHelpCenterOrderId(),
                        getHelpCenterOrderStatus(),
                        "helpCenterOptions"
                    )
                    // The order id must be numeric here, since toLong() is used rather than
                    // toLongOrNull(). Card info is passed only when both the franchise and the
                    // last four digits are present, otherwise null.
                    orderDetailsViewModel.orderDetails?.let { order ->
                        ChangePaymentMethodActivity.launch(
                            context = requireContext(),
                            orderId = getHelpCenterOrderId().toLong(),
                            reference = order.reference.orEmpty(),
                            zoneId = order.zoneId ?: DEFAULT_VALUE,
                            storeId = order.storeId,
                            method = PaymentMethod(
                                id = order.paymentMethod.orEmpty(),
                                creditCardInfo =
                                if (order.creditCardInfo?.creditCardFranchise != null &&
                                    order.creditCardInfo?.lastFour != null &&
                                    order.creditCardInfo != null
                                ) {
                                    PaymentMethod.CreditCardInfo(
                                        creditCardFranchise = order.creditCardInfo?.creditCardFranchise.orEmpty(),
                                        lastFour = order.creditCardInfo?.lastFour.orEmpty(),
                                    )
                                } else {
                                    null
                                },
                            ),
                            orderStatus = getHelpCenterOrderStatus()
                        )
                    }
                }

                "9" -> {
                    // Does nothing once the fragment has no context; otherwise opens chat with the
                    // user's name, phone and email.
                    context?.let {
                        it.openChat(
                            userSessionViewModel.getFullName(),
                            userSessionViewModel.getPhone(),
                            userSessionViewModel.getEmail(),
                        )
                    }
                }

                "2" ->
                    orderDetailsViewModel.orderDetails?.let {
                        // A missing zone id and delivery amount fall back to 0 and 0.0, missing
                        // coordinates to empty strings; the order id again must parse with
                        // toLong().
                        startActivity(
                            HelpCenterDeliveryTimesActivity.newIntent(
                                context = requireContext(),
                                orderId = getHelpCenterOrderId().toLong(),
                                zoneId = it.zoneId?.toLong() ?: DEFAULT_VALUE_LONG,
                                userAddressLatitude = it.userAddressLatitude ?: "",
                                userAddressLongitude = it.userAddressLongitude ?: "",
                                orderAmount = it.deliveryAmount ?: DEFAULT_VALUE.toDouble(),
                            ),
                        )
                    }

                "8" ->
                    EditOrderActivity.start(
                        from = requireContext(),
                        orderId = getHelpCenterOrderId().toLongOrNull()
                            ?: DEFAULT_VALUE_LONG,
                        paymentMethod = orderDetailsViewModel.orderDetails?.paymentMethod
                            ?: "",
                        storeId = orderDetailsViewModel.orderDetails?.storeId
                            ?: DEFAULT_VALUE
                    )

                else -> openMailSupport(helpCenterOption = itemId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates the layout and binds it; the recycler is a fixed-size vertical list.
        val view = inflater.inflate(R.layout.fragment_main_options_help_center, container, false)

        binding = ListContainerBinding.bind(view)

        binding!!.rcvOptionsHelp.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rcvOptionsHelp.setHasFixedSize(true)

        // The support click is tracked on every view creation, with the originating screen from
        // the "screen" argument or an empty string.
        optionsViewModel.trackSupportClicked(
            getHelpCenterOrderId(),
            getHelpCenterOrderStatus(),
            arguments?.getString("screen") ?: "",
        )

        // Both observers are tied to viewLifecycleOwner, so they stop with the destroyed view and
        // a recreated view registers fresh ones. Order details drive the menu request, and the
        // menu state drives showOptions.
        orderDetailsViewModel.orderDetailsLiveData.observe(
            viewLifecycleOwner,
            OrderStateObserver(this@HelpCenterFragment)
        )
        helpCenterViewModel._helpCenterMenuState.observe(
            viewLifecycleOwner,
            MenuOptionsObserver(this@HelpCenterFragment)
        )

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        trackingManager.trackScreen("help_center/order")
        // Reloads order details on every resume, so returning from a launched screen refreshes the
        // menu. A missing or non-numeric id becomes 0: for "abc", toLongOrNull() gives null, the
        // Int 0 is taken and converted to 0L.
        orderDetailsViewModel.loadOrderDetails(
            orderId = (getHelpCenterOrderId().toLongOrNull() ?: DEFAULT_VALUE).toLong(),
        )
    }

    companion object {
        /**
         * Fallbacks of 0 for missing numeric fields: the Int for store and zone ids, the Long for
         * order and zone ids passed as Long.
         */
        private const val DEFAULT_VALUE: Int = 0
        private const val DEFAULT_VALUE_LONG: Long = 0
        const val HELP_CENTER_ORDER_ID = "help_center_order_id"
        const val HELP_CENTER_REAL_ORDER_STATUS = "helpCenterRealOrderStatus"

        /**
         * Fallback menu with one option, id "7"; since "7" has no branch in onOptionSelected,
         * picking it opens mail support.
         */
        internal fun HelpCenterFragment.ui() {
            showOptions(
                arrayListOf(
                    HelpCenterMenuOptionModel(
                        id = "7",
                        disabledForEmail = false,
                        text = getString(R.string.general_other_request),
                    ),
                ),
            )
        }

        internal fun HelpCenterFragment.getListener(): FragmentListener = fragmentListener
    }
}
