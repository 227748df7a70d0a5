/*
 * Confirms in a bottom sheet that account deletion has started, showing a description and one
 * acknowledge button. Clicks on the button are throttled to one per 500 ms and passed to
 * AccountDeletedConsumer. That consumer dismisses the sheet and posts an Event to resultSource,
 * and callers observe the read-only `result` view of the same LiveData. Subscriptions are cleared
 * when the fragment detaches, not when its view is destroyed.
 */
package app.sheets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrevo.R
import app.checkout.callbacks.TextViewUtils
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable
import app.json.ErrorConsumer
import functions.RxFunctions
import app.util.Event

internal class AccountDeletedDialog : BottomSheetDialogFragment() {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Public and mutable so the consumer can post to it; outside code observes `result`.
     */
    val resultSource = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>> = resultSource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_account_deleted_successfully, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Clearing here rather than in onDestroyView keeps a click subscription alive until the
        // fragment detaches.
        disposables.clear()
        super.onDetach()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` throws if the layout lacks this text view.
        TextViewUtils.setText(
            requireView().findViewById<AppCompatTextView>(R.id.txvWeHaveStartedTheProcess)!!,
            getString(R.string.description_we_have_started_the_process),
        )

        val btnUnderstandSuccessfulAccountDeletion =
            requireView().findViewById<AppCompatButton>(R.id.btnUnderstandSuccessfulAccountDeletion)

        // Only the first click in each 500 ms window passes, so a double tap posts the result
        // once.
        disposables.add(
            btnUnderstandSuccessfulAccountDeletion!!.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    AccountDeletedConsumer(this),
                    ErrorConsumer,
                    RxFunctions.EMPTY_ACTION,
                    RxFunctions.EMPTY_CONSUMER,
                ),
        )
    }
}
