/*
 * Full-screen dialog that lists products whose ids arrive in its arguments, with stay, remove and
 * close buttons. onViewCreated reads the ids, asks the shared CartViewModel to load them, and
 * wires the three throttled buttons to handler objects. The loaded list comes back through
 * cartProducts and AlreadyBoughtProductsObserver, which fills both the adapter and
 * viewModel.products. Click subscriptions are cleared with the view.
 */
package app.alreadybought.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RemoveProductAdapter
import app.json.ErrorConsumer
import cart3.CartViewModel
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.android.ext.android.getKoin

class AlreadyBoughtDialogFragment : DialogFragment() {

    /**
     * This is the shared view model from Koin's getSharedViewModel, so its state, such as
     * products, is common with the host activity. The SYNCHRONIZED lazy creates it once.
     */
    val viewModel: CartViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<CartViewModel>() as CartViewModel
    }

    /**
     * Holds every click subscription. It lives on the fragment and outlives each view, so
     * onDestroyView uses clear, which lets a recreated view add new subscriptions.
     */
    val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    val adapter: RemoveProductAdapter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // The adapter comes from Koin with no qualifier or parameters;
        // AlreadyBoughtProductsObserver fills its products.
        getKoin().get<RemoveProductAdapter>(RemoveProductAdapter::class, null, null) as RemoveProductAdapter
    }

    /**
     * Optional hook set by the caller. It runs on every dismissal, before the framework's own
     * handling.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dialog_already_bought, container, false)
    }

    override fun onDestroyView() {
        // Clearing before super stops clicks from reaching handlers after the views they hold are
        // gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        // Params are read only when both the dialog and its window exist; otherwise they stay
        // null, and the assignments below do nothing.
        val layoutParams = if (dialog == null || window == null) null else window.attributes
        // MATCH_PARENT on both axes stretches the dialog window over the whole screen.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! asserts that the layout has each id; a missing view throws immediately.
        val txvCampaignDescription: AppCompatTextView =
            view.findViewById(R.id.txvCampaignDescriptionAlreadyBought)!!
        val txvSubtitle: AppCompatTextView =
            view.findViewById(R.id.txvSubtitleKeepProductsQuantity)!!

        val btnStay: MaterialButton = view.findViewById(R.id.btnStayAlreadyBought)!!
        val btnRemove: MaterialButton = view.findViewById(R.id.btnRemoveAlreadyBought)!!
        val btnClose: AppCompatImageView = view.findViewById(R.id.imvCloseModalAlreadyBought)!!
        val rcvRemoveProducts: RecyclerView =
            view.findViewById(R.id.rcvProductsRemoveAlreadyBought)!!

        val description: String? = arguments?.getString("title")
        if (description != null) {
            txvCampaignDescription.text = description
        }

        //Work on the products
        val productsIds: List<Int>? = arguments?.getIntegerArrayList("products_id")?.toList()

        if (productsIds != null) {
            // The wording follows the count. For example, one id picks the "one" quantity string
            // in English, and three ids pick "other".
            val subtitle = context?.resources?.getQuantityString(
                R.plurals.checkout_subtitle_keep_products_quantity,
                productsIds.size
            )

            txvSubtitle.text = subtitle

            // Results reach the adapter only through the cartProducts observer registered at the
            // end, not from this call.
            viewModel.loadProducts(productsIds)

            rcvRemoveProducts.adapter = adapter

            rcvRemoveProducts.layoutManager = LinearLayoutManager(rcvRemoveProducts.context)
            rcvRemoveProducts.setHasFixedSize(true)

            // throttleFirst passes the first tap and drops the rest for 500 ms. For example, taps
            // at 0, 200 and 600 ms give two handler calls, at 0 and at 600.
            disposables.add(
                btnStay.clicks()
                    .throttleFirst(MILLISECONDS_CLICK_THROTTLE,
                        TimeUnit.MILLISECONDS)
                    .subscribe(
                        ConfirmRemoveProductsAction(
                            fragment = this,
                            txvSubtitle = txvSubtitle,
                            rcvRemoveProducts = rcvRemoveProducts,
                            btnStay = btnStay,
                            btnRemove = btnRemove,
                            btnClose = btnClose
                        )
                        ,
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )

            // Unlike the stay action, the remove handler also receives the original id list.
            disposables.add(
                btnRemove.clicks()
                    .throttleFirst(MILLISECONDS_CLICK_THROTTLE,
                        TimeUnit.MILLISECONDS)
                    .subscribe(
                        ProductsCheckoutHandler(
                            sheet = this,
                            description = txvSubtitle,
                            recyclerView = rcvRemoveProducts,
                            button = btnStay,
                            secondaryButton = btnRemove,
                            image = btnClose,
                            productIds = productsIds
                        ),
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )

            disposables.add(
                btnClose.clicks().throttleFirst(MILLISECONDS_CLICK_THROTTLE,
                    TimeUnit.MILLISECONDS)
                    .subscribe(
                        DismissHandler(
                            sheet = this,
                            description = txvSubtitle,
                            recyclerView = rcvRemoveProducts,
                            button = btnStay,
                            secondaryButton = btnRemove,
                            image = btnClose
                        ),
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
        } else {
            // With no id list the dialog closes, but the cartProducts observer below is still
            // registered.
            dismiss()
        }

        // The observer is registered with viewLifecycleOwner, so it detaches when the view is
        // destroyed and is added again on each onViewCreated.
        viewModel.cartProducts.observe(
            viewLifecycleOwner,
            AlreadyBoughtProductsObserver(this)
        )
    }



    companion object {
        /**
         * Minimum gap between accepted taps on each button, in milliseconds.
         */
        private const val MILLISECONDS_CLICK_THROTTLE = 500L

    }
}
