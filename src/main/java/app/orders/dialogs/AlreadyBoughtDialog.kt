/*
 * Shows a non-cancelable full-screen dialog listing products read from its arguments, with three
 * throttled buttons: positive, negative and close. The view is inflated in onCreateView;
 * onViewCreated fills the adapter and subscribes the buttons; onDestroyView disposes the
 * subscriptions before clearing the binding. The positive click runs positiveAction and then
 * dismisses the dialog. The negative and close clicks go to ProductsRefreshConsumer and
 * ProductsErrorConsumer.
 */
package app.orders.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.OrderNewsAlreadyBoughtHcBinding
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct as CartItem
import app.editorder2.AlreadyBoughtAdapter
import app.json.ErrorConsumer
import app.utils.addDivider
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * Full-screen dialog listing the products passed in its arguments, with
 * positive, negative and close actions.
 **/
class AlreadyBoughtDialog : DialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, so every binding!! access must fall
     * inside that window.
     */
    private var binding: OrderNewsAlreadyBoughtHcBinding? = null
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Public so callers can reach it, but onViewCreated replaces its products from the arguments.
     */
    val productsAdapter = AlreadyBoughtAdapter()

    /**
     * Set by the caller before the user can click; if null, the positive button only dismisses.
     */
    var positiveAction: (() -> Unit)? = null
    var negativeAction: (() -> Unit)? = null
    var closeAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches no longer close the dialog, so only the three buttons
        // can end it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is ignored and attachToRoot is false; the fragment attaches the returned
        // root itself.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_order_news_already_bought_hc, null, false)
        binding = OrderNewsAlreadyBoughtHcBinding.bind(dialogView)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is read under ChangedPriceDialog's key, so callers must use that constant;
        // missing arguments or a missing key give an empty list.
        val products = arguments?.getParcelableArrayList<CartItem>(ChangedPriceDialog.EXTRA_PRODUCTS).orEmpty().toList()
        productsAdapter.products = products
        // The whole list is replaced, so a full refresh is needed rather than item-level
        // notifications.
        productsAdapter.notifyDataSetChanged()
        binding!!.rcvOrderNewsHC.adapter = productsAdapter
        binding!!.rcvOrderNewsHC.addDivider(R.drawable.shape_unavailable_list_hc_divider)
        // throttleFirst passes the first click in each 500 ms window, so taps at 0 ms and 300 ms
        // give one event and a tap at 600 ms gives another. Errors go to ErrorConsumer; the
        // completion and subscription callbacks do nothing.
        disposables.add(
            binding!!.btnOrderNewsPositiveHC.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    PositiveClickConsumer(this@AlreadyBoughtDialog),
                    ErrorConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            binding!!.btnOrderNewsNegativeHC.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductsRefreshConsumer(this@AlreadyBoughtDialog),
                    ErrorConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )

        disposables.add(
            binding!!.imvCloseDialog.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductsErrorConsumer(this@AlreadyBoughtDialog),
                    ErrorConsumer,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    override fun onDestroyView() {
        // Subscriptions are disposed before the binding is nulled, so no click handler can reach a
        // null binding.
        disposables.dispose()
        super.onDestroyView()
        binding = null
    }

    override fun getTheme(): Int = R.style.FullScreenDialog
}
