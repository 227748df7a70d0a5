/*
 * Shows the summary of an edited order and sends the edit when the user confirms. Views are bound
 * in onCreateView and wired in onViewCreated, where the fragment observes cart totals, the confirm
 * result and the shared edit-order state. Each confirm click calls confirmOrder, which reads the
 * products from the shared state and sends them to summaryVm with the campaign ids from
 * getCampaignIdsToShow. handleError turns each checkout exception into a dialog or alert, and
 * several of those dialogs send removals back to editOrderVm. The host activity is told when the
 * summary closes only if it implements SummaryListener.
 */
package account.menu

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics.events.OrderEventTracker
import databinding.FragmentHcSummaryBinding as ProductsPushBinding
import app.dialogs2.DismissAndCancelAction
import app.dialogs2.DismissAndConfirmAction
import app.dialogs2.DismissAndRunAction
import app.dialogs2.DismissOrFallbackAction
import app.dialogs2.TermsAndConditionsDialog
import app.editorder.state.EditOrderProductsState
import app.exception.EmptyException
import app.exception.MessageException
import app.lanvilix.EditOrderSummaryAdapter
import app.json.ErrorConsumer
import app.orders.dialogs.AlreadyBoughtDialog
import app.orders.dialogs.ChangedPriceDialog
import app.orders.dialogs.ProductListFragment
import app.presentation2.FeatureFlags
import app.prizes.CampaignNotInListFilter
import app.prizes.JalvoDexViewModel
import app.ui.widgets.showAlertMessage
import checkout.exceptions.AmountDiscountNotValidException
import checkout.exceptions.AmountMinimNotSurpassException
import checkout.exceptions.ProductsAlreadyBoughtException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import checkout.exceptions.ProductsQuantitySpecialPriceSurpassException
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.JalvoDex
import com.velrevo.presentation.models.editOrder.EditOrderNewProductUpdated
import editorder.EditOrderViewModel
import editorder.EditOrderViewModel2
import editorder.SavingsViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import loading.LoadingHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class LanviLixFragment : Fragment() {

    val orderEventTracker: OrderEventTracker by inject()
    val jalvoDexVm: JalvoDexViewModel by sharedViewModel()
    /**
     * Another name for jalvoDexVm: both return the same shared instance.
     */
    val jalvoDexViewModel get() = jalvoDexVm
    val storeVm: FeatureFlags by viewModel()
    val summaryVm: EditOrderViewModel2 by viewModel()
    val editOrderVm: EditOrderViewModel by sharedViewModel()
    /**
     * This is not a delegated property, so it holds the Lazy itself, and callers reach the view
     * model through .value.
     */
    val discountVm = viewModel<SavingsViewModel>()

    lateinit var summaryEditOrderAdapter: EditOrderSummaryAdapter
    var _binding: ProductsPushBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!
    var listener: SummaryListener? = null
    val disposables by lazy { CompositeDisposable() }
    /**
     * Campaign ids that getCampaignIdsToShow leaves out of its result.
     */
    val shownCampaignIds = mutableSetOf<Long>()
    /**
     * Reads the fragment arguments on every access, so it is 0 when there are no arguments.
     */
    val orderId get() = getOrderId(this)

    interface SummaryListener {
        fun onSummaryClosed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements SummaryListener, so it stays null
        // under any other host.
        if (context is SummaryListener) {
            this.listener = context
        }
    }

    @Suppress("LongMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_hc_summary, container, false)
        _binding = ProductsPushBinding.bind(view)
        // The adapter is built here with the flag value read at this moment, so onViewCreated can
        // attach it to the list.
        summaryEditOrderAdapter = EditOrderSummaryAdapter(storeVm.isEnabled())
        return view
    }

    override fun onDetach() {
        // clear() disposes the click subscription but keeps the container usable, so a later
        // onViewCreated can add a new subscription to it.
        disposables.clear()
        listener = null
        super.onDetach()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadingHelper.attach(this)
        binding.rcvSummary.adapter = summaryEditOrderAdapter
        summaryVm.cartTotals.observe(viewLifecycleOwner, CartTotalsObserver(this))
        summaryVm.confirmOrder.observe(viewLifecycleOwner, EditOrderStateObserver(this))
        editOrderVm.state.observe(viewLifecycleOwner, EditOrderSummaryObserver(this))
        binding.tbSummaryHC.setNavigationOnClickListener(BackClickListener(this))
        // throttleFirst lets the first click through and drops any further clicks for the next 500
        // ms, so a double tap sends one edit request.
        binding.btnConfirm.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(ConfirmOrderConsumer(this), ErrorConsumer)
            .addTo(disposables)
        // Runs after the observers are attached, so the state it publishes reaches
        // EditOrderSummaryObserver.
        editOrderVm.publishState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the campaign id list in display order and returns null instead of an empty list. For
     * example, with campaigns A (payment method), B (general) and C (another type), nothing shown
     * yet and no removals by the filter, the result is [A, B, C].
     */
    fun getCampaignIdsToShow(): List<Long>? {
        val allIds = mutableListOf<Long>()
        val paymentCampaigns = jalvoDexVm.getAllCampaigns()
        var sortedCampaigns = paymentCampaigns
        // Reordering happens only when allCampaigns holds a payment-method campaign. Otherwise the
        // order from getAllCampaigns is kept.
        if (jalvoDexVm.allCampaigns.any { it.campaignType == CampaignType.PAYMENT_METHOD.type }) {
            sortedCampaigns = sortedCampaigns.filter { it.campaignType == CampaignType.PAYMENT_METHOD.type }
                .toMutableList()
            (sortedCampaigns as MutableList<JalvoDex>).removeAll(
                // Quitamos las campañas de método de pago que cumplan el filtro
                CampaignNotInListFilter(jalvoDexVm, paymentCampaigns)
            )
            // Agregamos las campañas generales al final
            sortedCampaigns = sortedCampaigns + paymentCampaigns.filter { it.campaignType == CampaignType.GENERAL.type }
        }

        // Ids already in shownCampaignIds are dropped here and again in the loop below.
        val remainingCampaignIds =
            sortedCampaigns.map { it.id }.filter { it !in shownCampaignIds }
        allIds.addAll(remainingCampaignIds)
        // Adds campaigns left out by the reordering, such as types that are neither payment method
        // nor general, after the sorted ones. The allIds check keeps an id from being added twice.
        jalvoDexVm.getAllCampaigns().forEach { campaign ->
            if(campaign.id !in allIds && campaign.id !in shownCampaignIds){
                allIds.add(campaign.id)
            }
        }
        return if (allIds.isNotEmpty()) {
            allIds.toList()
        } else null
    }

    fun confirmOrder() {
        // If the state is not ShowProducts, the edit is sent with empty added and removed lists.
        val cart = editOrderVm.state.value as? EditOrderProductsState.ShowProducts
        // Shadows the orderId property. If there are no arguments, the id is 0 (NO_VALUE), and it
        // is converted to Int for editOrder.
        val orderId = arguments?.getLong("EXTRA_ORDER_ID")?.toInt() ?: NO_VALUE.toInt()
        val newProducts = cart?.newProducts ?: emptyList()
        val removeProducts = cart?.removeProducts ?: emptyList()
        summaryVm.editOrder(orderId, newProducts, removeProducts, getCampaignIdsToShow())
    }

    /**
     * Throwables that match no branch below are ignored and nothing is shown.
     */
    fun handleError(error: Throwable) {
        when (error) {
            is ProductsPriceChangedException -> {
                val description = error.detailMessage
                val products = error.products
                // Pairs each added product with the server entry that has the same id. Products
                // with no match are dropped, and a null product list gives an empty list.
                val updatedProducts =
                    editOrderVm.currentNewProducts()?.mapNotNull { newProduct ->
                        val data = products.find { it.id == newProduct.id }
                        data?.let {
                            EditOrderNewProductUpdated(
                                originalProduct = newProduct,
                                newPrice = it.price,
                                newSpecialPrice = it.specialPrice
                            )
                        }
                    }.orEmpty()

                val args = Bundle().apply {
                    putString("EXTRA_DESCRIPTION", description)
                    putParcelableArrayList("EXTRA_PRODUCTS", ArrayList(updatedProducts))
                }

                val dialog = ChangedPriceDialog().apply {
                    arguments = args
                    // The observer gets the raw server products rather than the paired list. It is
                    // tied to this fragment's view lifecycle, so it stops when the view is
                    // destroyed.
                    dismissEvents.observe(
                        this@LanviLixFragment.viewLifecycleOwner,
                        ShowDialogObserver(this@LanviLixFragment, products)
                    )
                }
                dialog.show(parentFragmentManager, "javaClass")
            }

            is ProductsNotValidException -> {
                // This exception already carries product ids, so they are passed on as they are.
                showRemoveProductsDialog(error.detailMessage, error.products)
            }

            is ProductsAlreadyBoughtException -> {
                val badProducts = error.products
                // The dialog lists the added products that were already bought. The three actions
                // receive the bad product list to act on.
                val products = editOrderVm.newProductsWithIds(badProducts)
                AlreadyBoughtDialog().apply {
                    val args = Bundle()
                    args.putParcelableArrayList("EXTRA_PRODUCTS", ArrayList(products))
                    arguments = args

                    negativeAction = TabSelectionListener(this@LanviLixFragment, badProducts)
                    positiveAction = ShelvesSubscriber(this@LanviLixFragment, badProducts)
                    closeAction = ErrorHandler(this@LanviLixFragment)
                }.show(parentFragmentManager, "javaClass")
            }

            is ProductsQuantitySpecialPriceSurpassException -> {
                val message = error.detailMessage
                // This exception carries product objects, so they are reduced to ids for
                // showRemoveProductsDialog.
                val badProducts = error.products.map { it.id }
                showRemoveProductsDialog(message, badProducts)
            }

            is AmountDiscountNotValidException -> {
                TermsAndConditionsDialog(requireContext()).apply {
                    val positiveListener = RemoveDiscountCodeLambda(this@LanviLixFragment)
                    val negativeListener = DiscountNegativeListener(this@LanviLixFragment)
                    description = error.detailMessage
                    // The positive button dismisses the dialog and runs the discount-removal
                    // listener.
                    positiveAction = DismissAndRunAction(this, positiveListener)
                    // The negative action is given the removal listener as a fallback as well as
                    // its own listener.
                    negativeAction = DismissOrFallbackAction(this, negativeListener, positiveListener)
                }.show()
            }

            is AmountMinimNotSurpassException -> {
                TermsAndConditionsDialog(requireContext()).apply {
                    val minimumAmountListener = MinimumAmountListener(this@LanviLixFragment)
                    description = error.detailMessage
                    // Both buttons share one listener; only the wrapper (confirm or cancel) tells
                    // them apart.
                    positiveAction = DismissAndConfirmAction(this, minimumAmountListener)
                    negativeAction = DismissAndCancelAction(this, minimumAmountListener)
                }.show()
            }

            is MessageException -> {
                // If the fragment is no longer attached, context is null and no alert is shown.
                context?.showAlertMessage(message = error.message)
            }

            is EmptyException -> {
                context?.showAlertMessage(messageRes = R.string.error_request)
            }
        }
    }

    fun showRemoveProductsDialog(description: String, products: List<Long>) {
        // The dialog lists the offending added products. The same ids are removed from
        // the order only when the refresh signal fires.
        val cartProducts = editOrderVm.newProductsWithIds(products)
        val args = Bundle().apply {
            putString("EXTRA_DESCRIPTION", description)
            putParcelableArrayList("EXTRA_PRODUCTS", ArrayList(cartProducts))
        }

        val dialog = ProductListFragment().apply {
            arguments = args
            // The ids passed in, not the dialog's product list, are the ones removed. The observer
            // ends with this fragment's view lifecycle.
            refreshSignal.observe(this@LanviLixFragment.viewLifecycleOwner, { editOrderVm.removeProducts(products) })
        }
        dialog.show(parentFragmentManager, "javaClass")
    }

    companion object {
        /**
         * Marks an order id that is missing.
         */
        const val NO_VALUE = 0
        fun getOrderId(fragment: LanviLixFragment): Long {
            // Bundle.getLong also returns 0 when the key is missing, so a missing id and missing
            // arguments both give 0.
            return fragment.arguments?.getLong("EXTRA_ORDER_ID") ?: NO_VALUE.toLong()
        }
    }
}
