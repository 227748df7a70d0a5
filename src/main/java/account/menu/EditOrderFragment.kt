/*
 * Lets the user edit a placed order's products in a swipeable list before continuing. The rows
 * come from the shared EditOrderViewModel when it already holds products, or else from loading
 * order details, which EditOrderProductsObserver receives. Swiping a row removes it from the
 * adapter's item list and notifies the adapter. canRemoveProducts then checks the remaining total
 * against the store minimum: if the minimum is met, a snackbar offers undo; if not, the row is put
 * back and the minimum-order dialog is shown. Click and EventBus subscriptions share one
 * CompositeDisposable tied to the view's lifetime.
 */
package account.menu

import app.analytics.events.OrderEventTracker
import app.analytics.events.ScreenEventsDispatcher
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import app.cart2.CartSwipeCallback
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import app.dialogs2.MinimumOrderDialog
import editorder.EditOrderViewModel
import editorder.OrderDetailsViewModel
import app.json.ErrorConsumer
import app.events3.EventBus
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_edit_order.*
import app.presentation2.FeatureFlags as MainInteractionBridge
import app.cart4.EmptyHolder as DiscardHolder
import app.cart4.ProductsFromSearch
import app.cart4.PlaceholderHolder as RefreshHolder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.editorder2.EditOrderAdapter
import app.editorder2.EditOrderItem.DeletedNewProductItem
import app.editorder2.EditOrderItem.DeletedProductItem
import app.editorder2.EditOrderItem.NewProductItem
import app.editorder2.EditOrderItem.ProductItem
import app.editorder2.EditOrderItem.SectionTitleItem
import app.editorder2.EditOrderItem.SpacerItem as SeparatorItem
import app.prizes.JalvoDexViewModel
import extensions.calculateTotal

class EditOrderFragment : Fragment(), CartSwipeCallback.ProductActionListener {

    companion object {
        const val DEFAULT_INDEX = 0

        fun requireAdapter(fragment: EditOrderFragment) = fragment.editOrderAdapter

        fun getOrderId(fragment: EditOrderFragment) = fragment.orderId
    }

    lateinit var editOrderAdapter: EditOrderAdapter

    /**
     * Falls back to 0L when the fragment has no arguments or no EXTRA_ORDER_ID entry.
     */
    val orderId: Long
        get() = arguments?.getLong("EXTRA_ORDER_ID") ?: 0L

    val userSessionLazy = inject<OrderEventTracker>()
    private val analyticsEvents: ScreenEventsDispatcher by inject()
    val jalvoDexViewModel: JalvoDexViewModel by sharedViewModel()
    private val editOrderState: MainInteractionBridge by viewModel()
    private val orderDetailsUseCase: OrderDetailsViewModel by viewModel()
    val viewModel get() = orderDetailsUseCase
    val productSelection: EditOrderViewModel by sharedViewModel()
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Built once, on first use, so the minimum shown is read from whatever order details are
     * loaded at that moment; if no details are loaded yet, it stays 0.0.
     */
    private val minimumAmountDialog by lazy {
        MinimumOrderDialog(
            requireContext(),
            orderDetailsUseCase.orderDetails?.store?.minimumOrderAmount ?: 0.0
        )
    }

    /**
     * Both storeId and zoneId start at DEFAULT_INDEX (0).
     */
    var storeId = DEFAULT_INDEX
    var zoneId = DEFAULT_INDEX

    var callbacks: ContinueListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created here rather than in onViewCreated, because onViewCreated attaches it and may
        // fill its items right away. The remove check is passed as a function reference so the
        // adapter can call canRemoveProducts itself.
        editOrderAdapter = EditOrderAdapter(
            editOrderState.isEnabled(),
            ::canRemoveProducts
        )
        return inflater.inflate(R.layout.fragment_edit_order, container, false)
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the lazily created container usable, so onViewCreated
        // can subscribe again when the view is recreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        analyticsEvents.trackScreen("edit_products")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rcvEditOrder.setAdapter(editOrderAdapter)
        val divider = DividerItemDecoration(requireContext(), rcvEditOrder.getLayoutDirection())
        rcvEditOrder.addItemDecoration(divider)

        ItemTouchHelper(CartSwipeCallback(0, ItemTouchHelper.LEFT, this))
            .attachToRecyclerView(rcvEditOrder)

        orderDetailsUseCase.detailsLiveData.observe(viewLifecycleOwner, EditOrderProductsObserver(this))
        editOrderAdapter.selectedItem.observe(viewLifecycleOwner, PriceChangeObserver(this))

        tbEditOrder.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // triggers only one action.
        disposables.add(
            btnContinueEditOrder.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(EditOrderRefreshConsumer(this), ErrorConsumer)
        )

        disposables.add(
            txvEditOrderSearch.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(OpenSearchConsumer(this), ErrorConsumer)
        )

        // These bus subscriptions are cleared with the view, so events posted while no view exists
        // are not handled by this fragment.
        disposables.add(EventBus.eventsOfType(ProductsFromSearch::class.java).subscribe(EditProductsConsumer(this)))
        disposables.add(EventBus.eventsOfType(RefreshHolder::class.java).subscribe(RefreshConsumer(this)))
        disposables.add(EventBus.eventsOfType(DiscardHolder::class.java).subscribe(DiscardChangesConsumer(this)))

        // Empty shared lists mean nothing has been edited yet, so the details are fetched.
        // Otherwise the list is rebuilt from the shared state; for example, 2 new and 3 existing
        // products give a title, 2 rows, a separator, a title and 3 rows, which is 8 items.
        if (productSelection.editOrderProducts.isEmpty() && productSelection.newProducts.isEmpty()) {
            orderDetailsUseCase.loadOrderDetails(orderId)
        } else {
            val editOrderProducts = productSelection.editOrderProducts
            val newProducts = productSelection.newProducts
            editOrderAdapter.itemController.apply {
                items.clear()
                items.apply {
                    if (newProducts.isNotEmpty()) {
                        add(SectionTitleItem(R.string.title_products_added_to_order))
                        addAll(newProducts.map { NewProductItem(it) })
                        add(SeparatorItem)
                    }
                    if (editOrderProducts.isNotEmpty()) {
                        add(SectionTitleItem(R.string.title_current_order_products))
                        // Existing products whose fullQuantityCart is 0 or less are shown as
                        // deleted rows.
                        addAll(editOrderProducts.map { if (it.fullQuantityCart > 0) ProductItem(it) else DeletedProductItem(it) })
                    }
                }
                listener.onDismiss()
            }
        }
    }

    /**
     * Removes a swiped added product. When it is the only added row, deleted or not, the whole
     * section goes. With the layout built in onViewCreated, that section is the title, the row and
     * the separator, the first three items, reported as a removal of 3 starting at 0. The minimum
     * check runs on the shortened list; if it fails, addProduct puts the product back at its old
     * position instead of offering undo.
     */
    override fun onNewProductSwiped(newProduct: EditOrderNewProduct, position: Int) {
        editOrderAdapter.itemController.apply {
            val deletedNewProducts = 3
            val positionStart: Int
            val itemCount: Int
            if (items.count { it is DeletedNewProductItem || it is NewProductItem } > 1) {
                items.removeAt(position)
                positionStart = position
                itemCount = 1
            } else {
                items.removeAll(items.take(deletedNewProducts))
                positionStart = 0
                itemCount = deletedNewProducts
            }
            EventBus.post(RefreshHolder)
            listener.onItemRemoved(positionStart, itemCount)
        }

        when {
            canRemoveProducts() -> {
                val snackbar = Snackbar.make(
                    cdlMessageDeletedProduct,
                    R.string.general_deleted_product,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.black100))
                snackbar.setAction(R.string.btn_undo, NewProductClickListener(this, newProduct, position))
                snackbar.show()
            }
            else -> {
                editOrderAdapter.itemController.addProduct(newProduct, position)
            }
        }
    }

    /**
     * Follows the same flow for existing products, except that the last remaining row takes its
     * section title with it (the last two items). When the total still reaches the minimum, the
     * product is added to the shared removedProducts and the continue button is refreshed.
     * Otherwise restoreOldProduct reinserts it.
     */
    override fun onOldProductSwiped(product: EditOrderProduct, position: Int) {
        editOrderAdapter.itemController.apply {
            if (items.filter { it is DeletedProductItem || it is ProductItem }.size > 1) {
                items.removeAt(position)
                EventBus.post(RefreshHolder)
                listener.onItemRemoved(position, 1)
            } else {
                val deletedNewProducts = 2
                items.removeAll(items.takeLast(deletedNewProducts))
                EventBus.post(RefreshHolder)
                // Runs after removeAll, so the removed range starts at the shortened length.
                listener.onItemRemoved(items.size, deletedNewProducts)
            }
        }

        when {
            canRemoveProducts() -> {
                productSelection.removedProducts.add(product)

                val snackbar = Snackbar.make(
                    cdlMessageDeletedProduct,
                    R.string.general_deleted_product,
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.black100))
                snackbar.setAction(R.string.btn_undo, ExistingProductClickListener(this, product, position))
                snackbar.show()
                updateContinueButton()
            }
            else -> {
                restoreOldProduct(product, position)
            }
        }
    }

    private fun minimumReachAction() {
        minimumAmountDialog.show()
    }

    // The remaining cart total must still reach the store's minimum order amount.
    private fun canRemoveProducts(): Boolean {
        // Sums added rows through calculateTotal on their price, special price and increased
        // quantity, and existing rows through newTotalPrice. Titles, separators and deleted rows
        // add 0.
        var amountCart = 0.0
        editOrderAdapter.itemController.items.forEach {
            amountCart += when (it) {
                is NewProductItem -> it.product.hasSpecialPrice.calculateTotal(
                    it.product.price,
                    it.product.specialPrice ?: 0.0,
                    it.product.quantitySpecialPrice,
                    it.product.cartQuantityIncreased
                )
                is ProductItem -> it.product.newTotalPrice
                else -> 0.0
            }
        }
        // Showing the dialog is a side effect of a failed check, so any caller that gets false has
        // already shown it. For example, a minimum of 20.0 and a remaining total of 15.0 yield
        // false and the dialog.
        return (amountCart >= (orderDetailsUseCase.orderDetails?.store?.minimumOrderAmount ?: 0.0))
            .apply {
                if (!this) {
                    minimumReachAction()
                }
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // callbacks stays null unless the host context implements ContinueListener.
        if (context is ContinueListener) {
            callbacks = context
        }
    }

    /**
     * Enabled while any product is marked removed or the item controller reports changes.
     */
    fun updateContinueButton() {
        btnContinueEditOrder.isEnabled =
            productSelection.removedProducts.isNotEmpty() || editOrderAdapter.itemController.hasChanges()
    }

    /**
     * While the existing-products section still has rows, the product is reinserted at its
     * original position. Otherwise the section was dropped, so its title and the product are
     * appended and the two-item insertion is reported from size - 2; for example, 6 items after
     * adding gives a start of 4.
     */
    internal fun restoreOldProduct(product: EditOrderProduct, position: Int) {
        productSelection.removedProducts.remove(product)
        editOrderAdapter.itemController.apply {
            if (items.any { it is ProductItem || it is DeletedProductItem }) {
                items.add(position, ProductItem(product))
                listener.onItemInserted(position, 1)
            } else {
                items.add(SectionTitleItem(R.string.title_current_order_products))
                items.add(ProductItem(product))
                listener.onItemInserted(items.size - 2, 2)
            }
        }
    }

    /**
     * requireView throws when called outside the view's lifetime, and the !! throws when the id is
     * not found.
     */
    fun <T : View> findViewCached(id: Int): T = requireView().findViewById<T>(id)!!

    /**
     * Implemented by the host context to receive the continue action; onAttach stores it in
     * callbacks.
     */
    interface ContinueListener {
        fun onContinueClicked()
    }
}
