/*
 * Provides a full-screen dialog base with a subtitle, a description, a divided product list and
 * one throttled confirm button. Subclasses set subtitle and description before the view is
 * created; onViewCreated copies them into the text views. The confirm click goes through
 * ConfirmClickConsumer to dismissAction. The base never attaches a list adapter; subclasses do
 * that after calling super.onViewCreated.
 */
package app.orders.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.OrderNewsHcBinding
import app.json.ErrorConsumer
import app.utils.addDivider
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

/**
 * Full-screen dialog showing a subtitle, a description, a list of products
 * and a confirm button.
 **/
open class BaseOrderNewsDialog : DialogFragment() {

    /**
     * Protected so subclasses can use it, but only between onCreateView and onDestroyView.
     */
    protected var binding: OrderNewsHcBinding? = null
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Read once in onViewCreated, so later changes do not update the shown text.
     */
    var subtitle: String = ""
    var description: String = ""

    /**
     * The base never dismisses itself; with this left null, a confirm tap has no effect.
     */
    var dismissAction: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.dialog_order_news_hc,
            null,
            false
        )
        binding = OrderNewsHcBinding.bind(dialogView)
        return binding!!.root
    }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onDestroyView() {
        // Disposed before the binding is cleared, so a late click cannot use a null binding.
        disposables.dispose()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.run {
            txvSubTitleOrderNewsHC.text = subtitle
            txvDescriptionOrderNewsHC.text = description
            rcvOrderNewsHC.addDivider(R.drawable.shape_unavailable_list_hc_divider)
            // A 500 ms throttle stops double taps from running dismissAction twice.
            disposables.add(
                btnOrderNewsHC.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        ConfirmClickConsumer(this@BaseOrderNewsDialog),
                        ErrorConsumer,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            )
        }
    }
}
