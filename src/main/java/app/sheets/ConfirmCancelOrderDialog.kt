/*
 * Bottom sheet that asks the user to confirm an order cancellation. showConfirm shows it, swaps in
 * the dispatched-order description when asked, and wires both buttons through click streams
 * throttled to the first click per 500 ms. "Yes" posts a one-shot Event on resultEvents and
 * dismisses; "no" only dismisses. Subscriptions are kept in disposables and cleared when the sheet
 * is detached from the window.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.json.ErrorConsumer
import app.util.Event
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as d_2
import io.reactivex.internal.functions.Functions as a_2

class ConfirmCancelOrderDialog(context: Context) : BottomSheetDialog(context) {

    val resultEvents = MutableLiveData<Event<Unit>>()
    private val disposables by lazy { b_2() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_order)

        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    fun showConfirm(isConfirmReasonOrderDispatched: Boolean) {
        // show() must come first because it triggers onCreate, which sets the layout. Without it
        // the lookups below find no views, and the !! throws.
        show()
        if (isConfirmReasonOrderDispatched) {
            findViewById<AppCompatTextView>(R.id.txvDescriptionConfirmCancelOrder)!!.apply {
                text = this@ConfirmCancelOrderDialog.context.getString(R.string.description_cofirm_cancel_order_dispached)
            }
        }
        findViewById<MaterialButton>(R.id.btnYesCancel)!!.run {
            // throttleFirst passes the first click and drops the others for 500 ms, so taps at 0
            // ms and 200 ms post a single result.
            disposables.add(
                this.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                    d_2<Unit> {
                        resultEvents.value = Event(Unit)
                        dismiss()
                    },
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
            )
        }
        findViewById<AppCompatButton>(R.id.btnNoCancel)!!.run {
            disposables.add(
                this.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(
                    d_2<Unit> {
                        dismiss()
                    },
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Disposes the click subscriptions but keeps the container usable for a later showConfirm.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
