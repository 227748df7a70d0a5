/*
 * Bottom sheet shown when an order cancellation failed, offering a retry. showRetry shows the
 * sheet and subscribes to the retry button's clicks, throttled to the first click per 500 ms. A
 * click posts a one-shot Event on resultEvents and dismisses the sheet, and the subscription is
 * cleared when the sheet leaves the window.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.MutableLiveData
import app.json.ErrorConsumer
import app.util.Event
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as d_2
import io.reactivex.internal.functions.Functions as a_2

class ErrorCancelOrderDialog(context: Context) : BottomSheetDialog(context) {

    val resultEvents = MutableLiveData<Event<Unit>>()
    private val disposables by lazy { b_2() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_error_cancel_order)

        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    fun showRetry() {
        // show() runs first so that onCreate has set the layout before btnRetry is looked up.
        // Otherwise the lookup returns null and !! throws.
        show()
        findViewById<AppCompatButton>(R.id.btnRetry)!!.run {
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
    }

    override fun onDetachedFromWindow() {
        // Disposes the retry subscription but keeps the container usable for a later showRetry.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
