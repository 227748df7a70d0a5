/*
 * Shows a screen of cancellation reasons for an order. The layout is inflated, a list adapter and
 * the toolbar are wired up, and two bottom-sheet dialogs are created before their result events
 * are observed. On each resume, cancelViewModel reloads its options. Its state, cancelService's
 * state, the adapter's selected reason and both dialogs' results each go to a separate observer
 * class that receives this fragment. Retry clicks pass through an Rx stream throttled to 500 ms,
 * and its subscription is held in a composite cleared with the view, as is the view lookup cache.
 * A successful result for request code 135 shows a mail support sheet.
 */
package com.velrevo.presentation.views.fragments.helpcenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.OrderEventTracker
import app.cancel.order.CancelOrderViewModel
import app.cancel.order.CancelOrderViewModel2
import app.help.CancelReasonSelectedObserver
import app.help.OptionsCancelCloseClickListener
import app.help.OptionsCancelPromptConsumer
import app.help.OptionsCancelReasonObserver
import app.help.OptionsCancelReasonRefreshObserver
import app.help.OptionsCancelUpdateObserver
import app.help.OptionsStateObserver
import app.json.ErrorConsumer
import app.options.CancelReasonsAdapter
import app.sheets.ConfirmCancelOrderDialog
import app.sheets.ErrorCancelOrderDialog
import app.sheets.MailSupportAlertDialog
import app.util.Event
import com.velrevo.R
import com.jakewharton.rxbinding3.view.clicks
import androidx.core.os.bundleOf
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.internal.functions.Functions as a_2

class OptionsCancelFragment : Fragment() {

    val supportViewModel: OrderEventTracker by inject()

    /**
     * Both view models come from Koin's viewModel delegate and are scoped to this fragment;
     * cancelViewModel supplies optionsState and cancelService supplies cancelOrderState.
     */
    val cancelViewModel by viewModel<CancelOrderViewModel2>()

    val cancelService by viewModel<CancelOrderViewModel>()

    /**
     * Maps view ids to looked-up views; it is created on first lookup and emptied in
     * onDestroyView, so views of a destroyed hierarchy are never returned later.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Holds the retry click subscription; clear() rather than dispose() lets the same composite
     * accept a new subscription when the view is recreated.
     */
    private val disposables by lazy { b_2() }

    val optionsAdapter by lazy { CancelReasonsAdapter() }

    lateinit var errorCancelOrderSheetDialog: ErrorCancelOrderDialog

    lateinit var confirmCancelOrderSheetDialog: ConfirmCancelOrderDialog

    var selectedPosition = 0

    var previousPosition = 0

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    var orderId: Long = 0L
    /**
     * Reads the "order_id" argument on each access, giving 0 when the fragment has no arguments or
     * the key is missing.
     */
    val orderIdArgument: Long
        get() = arguments?.getLong("order_id") ?: 0L

    var statusOrder: String = String()
    /**
     * Gives an empty string when there are no arguments or getString yields null for
     * "status_order".
     */
    val statusOrderArgument: String
        get() = arguments?.getString("status_order") ?: String()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_options_cancel, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
        // Drops the retry subscription so clicks on the destroyed button no longer reach the
        // consumer.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so options are requested again after returning from another
        // screen, not only on first display.
        cancelViewModel.loadOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findChildView(R.id.rcvOptionsCancel) as RecyclerView).apply { adapter = optionsAdapter }

        (findChildView(R.id.tbOptionCancel) as Toolbar).apply {
            setNavigationOnClickListener(OptionsCancelCloseClickListener(this@OptionsCancelFragment))
        }

        // The dialogs are only built when a context is available; they must exist before their
        // resultEvents are observed below, since reading an unset lateinit property throws.
        context?.let {
            errorCancelOrderSheetDialog = ErrorCancelOrderDialog(it)
            confirmCancelOrderSheetDialog = ConfirmCancelOrderDialog(it)
        }

        // Each observer is tied to viewLifecycleOwner, so it stops receiving updates when the view
        // is destroyed and is registered anew with the next view.
        cancelViewModel.optionsState.observe(
            viewLifecycleOwner,
            OptionsStateObserver(this)
        )

        cancelService.cancelOrderState.observe(
            viewLifecycleOwner,
            OptionsCancelUpdateObserver(this)
        )

        optionsAdapter.selectedReason.observe(
            viewLifecycleOwner,
            CancelReasonSelectedObserver(this)
        )

        confirmCancelOrderSheetDialog.resultEvents.observe(
            viewLifecycleOwner,
            OptionsCancelReasonObserver(this)
        )

        errorCancelOrderSheetDialog.resultEvents.observe(
            viewLifecycleOwner,
            OptionsCancelReasonRefreshObserver(this)
        )

        (findChildView(R.id.btnRetry) as AppCompatButton).also { btnRetry ->
            btnRetry.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(OptionsCancelPromptConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
                .also(disposables::add)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 135 with RESULT_OK is handled; any other code or a cancelled result is
        // ignored.
        if (requestCode == 135 &&
            resultCode == Activity.RESULT_OK) {
            // When no data came back, email is null and is still formatted into the description
            // string.
            val email = data?.getStringExtra("email")
            var titleMessage = getString(R.string.title_message_sent_succesfully)
            var description = getString(R.string.general_success_send_message, email)
            data?.let {
                val isErrorUpdateFiles =
                    it.getBooleanExtra("ERROR_WHEN_UPLOAD_FILES", false)
                // When the result reports that files failed to upload, both the title and the
                // description switch to the sent-without-images variants.
                if (isErrorUpdateFiles) {
                    titleMessage = getString(R.string.title_news_in_your_solicitude)
                    description = getString(R.string.general_send_message_without_images, email)
                }
            }
            val mailSupportSheetAlertDialog = MailSupportAlertDialog()
            mailSupportSheetAlertDialog.arguments = bundleOf(
                "description_alert" to description,
                "title_alert" to titleMessage
            )
            // Observed with the fragment itself as owner, not its view lifecycle; finishAffinity
            // runs only when getContentIfNotHandled returns non-null content, and it finishes this
            // activity and those below it in the task with the same affinity.
            mailSupportSheetAlertDialog.results.observe(
                this,
                Observer<Event<Unit>> {
                    if (it.getContentIfNotHandled() != null) {
                        activity?.finishAffinity()
                    }
                }
            )
            // Shown through childFragmentManager, so the sheet belongs to this fragment.
            mailSupportSheetAlertDialog.show(
                childFragmentManager,
                "AlertMailSupportSheetDialog"
            )
        }
    }

    // Looks up views by id and caches them until the view is destroyed.
    fun findChildView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resId]
        // A miss, including an id whose earlier lookup found nothing, queries the view again;
        // before the view exists or after it is gone, this returns null and stores nothing.
        if (view == null) {
            view = this.view ?: return null
            view = view.findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }
}
