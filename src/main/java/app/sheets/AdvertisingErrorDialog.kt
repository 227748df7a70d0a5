/*
 * Bottom sheet that shows the advertising error layout. RetryAdvertisingClickHandler posts a
 * one-shot Event on resultEvents before dismissing it, and disposables holds Rx subscriptions
 * until the sheet leaves the window.
 */
package app.sheets

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.lifecycle.MutableLiveData
import app.util.Event
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable as b_2

class AdvertisingErrorDialog(context: Context) : BottomSheetDialog(context) {

    val resultEvents = MutableLiveData<Event<Unit>>()
    val disposables by lazy { b_2() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_advertising_error)

        // Width fills the parent and height wraps the content. This runs after setContentView,
        // inside the created window.
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onDetachedFromWindow() {
        // clear() disposes every held subscription but keeps the container usable if the sheet is
        // shown again.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
