/*
 * Full-screen dialog fragment that lists the sold-out products whose ids arrive in its arguments.
 * On view creation it sets up the list and the two sheets and binds throttled clicks on the
 * continue and back buttons to consumers. It also attaches observers to the shared cart and
 * replacement view models, the confirmation sheet's results and the adapter's data, then asks the
 * view model to load the products. The helper classes in this package read its public view models,
 * dialogs, disposables and dismiss callback. The fragment's own click subscriptions live in
 * disposables until onDetach clears them.
 */
package account.menu

import app.analytics.events.ProductEventsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment as l_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import app.json.ErrorConsumer
import kotlinx.android.synthetic.main.dialog_fragment_sold_out_product.*
import app.presentation2.CartViewModel2
import app.product.SoldOutAdapter
import garretro.GarreTroViewModel
import app.sheets.CartUpdatedSheet
import app.sheets.ToTakeIntoAccountDialog
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class SoldOutProductFragment : l_2() {

    /**
     * Both view models are obtained through Koin as shared view models, created lazily on first
     * access.
     */
    val soldOutViewModel by lazy { getSharedViewModel<CartViewModel2>() }
    val loginViewModel by lazy { getSharedViewModel<GarreTroViewModel>() }

    /**
     * Resolved from Koin lazily, on first use, with no qualifier or parameters.
     */
    val cartInteractor by lazy { this.getKoin().get<ProductEventsTracker>(ProductEventsTracker::class, null, null) }
    val adapter by lazy { this.getKoin().get<SoldOutAdapter>(SoldOutAdapter::class, null, null) }

    /**
     * This container is cleared in onDetach but not disposed, so it still accepts new
     * subscriptions if the view is created again.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Optional listener that both close paths invoke just before the fragment dismisses itself.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Both dialogs are assigned in onViewCreated only when a context is available; reading either
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var toTakeIntoAccountSheetDialog: ToTakeIntoAccountDialog
    lateinit var yourCartHasBeenUpdatedSheetDialog: CartUpdatedSheet

    /**
     * Returns an empty list when there are no arguments or no productsId entry.
     */
    fun getProductsIds() = arguments?.getIntegerArrayList("productsId") ?: ArrayList()

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_sold_out_product, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a title argument, the text view is set to null.
        txvTitlePrincipal.text = arguments?.getString("title")

        rcvSoldOutFull.layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rcvSoldOutFull.adapter = adapter
        // The sheets must exist before the resultEvent observer below reads
        // toTakeIntoAccountSheetDialog; if there is no context, that read throws.
        context?.let {
            toTakeIntoAccountSheetDialog = ToTakeIntoAccountDialog(it)
            yourCartHasBeenUpdatedSheetDialog = CartUpdatedSheet(it)
        }

        // Throttling stops rapid taps from opening the confirmation sheet more than once within
        // 500 ms.
        disposables.add(
            btnContinueSoldOutFull.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    SoldOutConfirmDialogConsumer(this),
                    ErrorConsumer.instance,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )

        disposables.add(
            imvBack.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    HideLoadingConsumer<Unit>(this),
                    ErrorConsumer.instance,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )

        soldOutViewModel.stateLiveData.observe(
            viewLifecycleOwner,
            ReplacementStateObserver(this)
        )

        loginViewModel.replacementAvailableState.observe(
            viewLifecycleOwner,
            SubstituteListObserver(this)
        )


        toTakeIntoAccountSheetDialog.resultEvent.observe(
            viewLifecycleOwner,
            ReloadObserver(this)
        )

        adapter.soldOutData.observe(viewLifecycleOwner, SoldOutObserver<Unit>(this))
        // Called last, after every observer is attached; an empty id list is passed on unchanged.
        soldOutViewModel.loadProducts(this.getProductsIds())
    }

    /**
     * Looks the id up in the current view on every call and returns null before the view exists or
     * after it is destroyed.
     */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    /** Shows or hides the loading overlay over the list. */
    fun setLoadingVisible(visible: Boolean, animate: Boolean) {
        // GONE rather than INVISIBLE, so the hidden overlay takes no layout space; nothing happens
        // if cnlLoading is not in the view.
        getCachedView(R.id.cnlLoading)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val INITIAL_VALUE = 0

    }
}
