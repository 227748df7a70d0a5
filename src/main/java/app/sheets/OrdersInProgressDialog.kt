/*
 * Shows a bottom sheet whose acknowledge button dismisses the sheet and then publishes a close
 * event through closeEvents. Taps pass through a half-second throttle to UnderstandClickObserver,
 * which calls onUnderstood. The click subscription is held in a composite disposable that is
 * cleared in onDetach.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import app.json.ErrorConsumer
import app.util.Event
import java.util.concurrent.TimeUnit

class OrdersInProgressDialog : BottomSheetDialogFragment() {

    private val disposables by lazy { CompositeDisposable() }
    private val closeEvent = MutableLiveData<Event<Unit>>()
    /**
     * Exposes the same object read-only, so only this dialog can post close events.
     */
    val closeEvents = closeEvent as LiveData<Event<Unit>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_orders_in_progress, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // clear() disposes the click subscription but leaves the container reusable if the
        // fragment is attached again.
        disposables.clear()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Repeated taps within half a second are ignored
        disposables.add(requireView().findViewById<AppCompatButton>(R.id.btnUnderstandOrdersInProgress)!!
                .clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(UnderstandClickObserver(this), ErrorConsumer))
    }

    internal fun onUnderstood() {
        dismiss()
        // LiveData.value must be set on the main thread, where the click stream delivers taps.
        closeEvent.value = Event(Unit)
    }
}
