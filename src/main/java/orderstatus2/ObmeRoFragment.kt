/*
 * Shows the who-receives option list for an order and confirms the chosen option. On view creation
 * it asks one view model to load the options and builds the adapter with a select handler. It then
 * wires three observers, plus a throttled click stream on the change button that goes to
 * ObmeRoConfirmConsumer. The consumer and other helpers reach the private adapter through the
 * companion's getOptionsAdapter, so the adapter must be built in onViewCreated before any click or
 * observer callback uses it. Click subscriptions are cleared in onDestroyView, while the binding
 * is released only in onDestroy.
 */
package orderstatus2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ReceivedByEventLogger
import app.analytics.events.ScreenEventsDispatcher
import com.velrevo.databinding.FragmentObmeRoBinding as ButtonCardBinding
import app.json.ErrorConsumer
import app.orders.adapters.ObmeRoAdapter
import app.sheets.ObmeRoSheet
import app.ui.widgets.showAlertMessage
import app.obmero.viewmodel.ConfirmationOptionViewModel
import app.obmero.viewmodel.OptionsWhoReceiveViewModel
import app.obmero.viewmodel.ObmeRoViewModel
import com.velrevo.R
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import tooltipconfig.OrderStatusViewModel
import com.jakewharton.rxbinding3.view.clicks

class ObmeRoFragment : Fragment() {
    private val syncViewModel: OptionsWhoReceiveViewModel by viewModel()
    val statusViewModel: ConfirmationOptionViewModel by viewModel()
    val sessionGroup: ObmeRoViewModel by sharedViewModel()
    val presentationViewModel: OrderStatusViewModel by sharedViewModel()
    /**
     * Assigned in onViewCreated; reading it earlier through getOptionsAdapter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var optionsObmeRoAdapter: ObmeRoAdapter

    /**
     * Created lazily on first use and cleared, not disposed, in onDestroyView, so it can take new
     * subscriptions when the view is recreated.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    var binding: ButtonCardBinding? = null

    /**
     * Set from outside; when null, the dialog in onViewCreated is skipped.
     */
    var listener: MessageDialogHost? = null
    var navigator: ObmeRoSheet? = null

    val sessionConfig: ReceivedByEventLogger by inject()
    val analytics: ScreenEventsDispatcher by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen("who_receives")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        syncViewModel.loadOptionsWhoReceive()

        // Shows a cancelable dialog with an empty title whose accept action goes back.
        listener?.show(
            title = "", cancelable = true
        ) { requireActivity().onBackPressed() }
        optionsObmeRoAdapter = ObmeRoAdapter(ObmeRoSelectHandler(this));
        val binding = binding!!
        (binding.includeObmeRoDetail.rcvObmeRo as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = optionsObmeRoAdapter
        }
        // throttleFirst passes the first click and drops further clicks for 300 ms, so a double
        // tap confirms once; errors go to ErrorConsumer.
        disposables.add(
            binding.btnChange.clicks().throttleFirst(
                300, TimeUnit.MILLISECONDS
            ).subscribe(
                ObmeRoConfirmConsumer(
                    binding, this
                ), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
        syncViewModel.optionsObmeRoStateMutableLiveData.observe(getViewLifecycleOwner(),
            ObmeRoObserver2(this)
        )
        statusViewModel.confirmationOptionStateMutableLiveData.observe(getViewLifecycleOwner(),
            CloseObserver(this)
        )
        optionsObmeRoAdapter.checkedState
            .observe(getViewLifecycleOwner(), ButtonEnabledObserver(this))
    }

     companion object {
        /**
         * Returns silently when the fragment is detached; the accept button navigates back through
         * the activity read again at click time.
         */
        fun showMessage(fragment: ObmeRoFragment, message: String?) {
            val activity = fragment.activity ?: return
            activity.showAlertMessage(message = message, buttonTextRes = R.string.btn_accept) { fragment.activity?.onBackPressed() }
        }

        fun getOptionsAdapter(fragment: ObmeRoFragment): ObmeRoAdapter {
            return fragment.optionsObmeRoAdapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()

    }


}
