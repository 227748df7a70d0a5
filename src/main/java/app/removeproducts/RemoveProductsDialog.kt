/*
 * Full-screen dialog that lists the products whose ids arrive in its arguments. The shared cart
 * view model loads them and publishes states, which LoadingStateObserver turns into loading,
 * dismissal or list updates. Throttled clicks on close and continue go to DismissConsumer and
 * RemoveProductsConsumer. newInstance sets the id list, title and dismiss callback before the
 * fragment is shown.
 */
package app.removeproducts

import com.jakewharton.rxbinding3.view.clicks
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.RemoveProductAdapter
import app.json.ErrorConsumer
import app.presentation2.CartViewModel2
import com.velrevo.R
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.android.ext.android.getKoin

class RemoveProductsDialog : DialogFragment() {
    /**
     * Not kept in arguments, so a fragment recreated by the system starts with none.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Cleared in onDestroyView, so lookups after the view is recreated reach the new views and not
     * stale ones.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Koin's getSharedViewModel scopes this to the host activity, so the cart screen and this
     * dialog share one CartViewModel2 state.
     */
    val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<CartViewModel2>() as CartViewModel2
    }
    val adapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RemoveProductAdapter>(RemoveProductAdapter::class, null, null) as RemoveProductAdapter
    }
    /**
     * Holds both click subscriptions; clear() in onDestroyView disposes them but keeps the
     * container usable for the next onViewCreated.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    companion object {
        const val defaultIndex = 0
        /**
         * Bundle key under which newInstance stores the title.
         */
        private const val flavorId = "description"
        private const val productsIdList = "products_id"

        fun newInstance(
            listIds: ArrayList<Int>,
            title: String,
            callback: () -> Unit
        ): RemoveProductsDialog = RemoveProductsDialog().apply {
            onDismissCallback = callback
            val args = Bundle().also {
                it.putIntegerArrayList(productsIdList, listIds)
                it.putString(flavorId, title)
            }
            arguments = args
        }
    }

    /**
     * Read from arguments on every access. It is null when there are no arguments or no list under
     * the key, and otherwise a copied List.
     */
    val productIds: List<Int>?
        get() = arguments?.getIntegerArrayList(productsIdList)
            ?.asIterable()
            ?.toList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dialog_remove_products, container, false)

    override fun onDestroyView() {
        // Subscriptions are cleared first so no click reaches handlers after the views are
        // destroyed.
        disposables.clear()
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Fires on every dismissal that reaches onDismiss, before the base handling.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    /**
     * Stretches the dialog window to fill the screen in both directions; by onStart the dialog and
     * its window already exist.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }?.also { layoutParams ->
                dialog?.window?.setAttributes(layoutParams)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the text is set to null.
        findChildView<AppCompatTextView>(R.id.txvCampaignDescription)!!.text =
            arguments?.getString(flavorId)

        // Loading starts before the observer is attached at the end; LiveData still delivers the
        // latest value once the observer becomes active.
        productIds?.let { products ->
            viewModel.loadProducts(products)
        }

        findChildView<RecyclerView>(R.id.rcvProductsRemove)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RemoveProductsDialog.adapter
            setHasFixedSize(true)
        }

        findChildView<AppCompatImageView>(R.id.imvCloseModal)!!.let {
            // throttleFirst keeps only the first click in each 500 ms window, so a double tap
            // dismisses once; errors go to ErrorConsumer.
            disposables.add(
                it.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                        DismissConsumer(this@RemoveProductsDialog),
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
        }

        findChildView<AppCompatButton>(R.id.btnContinue)!!.let {
            // The same 500 ms throttle means a quick double tap on continue calls removeItems
            // once.
            disposables.add(
                it.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(
                        RemoveProductsConsumer(this@RemoveProductsDialog),
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )
        }

        // Tied to viewLifecycleOwner, so the observer stops with the view and a recreated view
        // gets a fresh one.
        viewModel.stateLiveData.observe(viewLifecycleOwner, LoadingStateObserver(this))
    }

    // Looks a view up once and keeps it cached by its id
    fun <T : View> findChildView(id: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        // The cast to T is unchecked, so asking for the wrong view type fails at the caller when
        // the result is used.
        @Suppress("UNCHECKED_CAST")
        return (viewCache?.get(id) ?: view?.findViewById<View>(id)?.also {
            viewCache?.set(id, it)
        }) as T?
    }
}
