/*
 * Lets the user pick a day from a horizontal list and a time from a vertical list to change an
 * order's delivery slot. onCreateView creates the binding. onViewCreated sets up both adapters,
 * registers observers bound to the view lifecycle and throttled click subscriptions that each
 * receive this fragment, then starts loading campaigns for the order. loadDeliveryTimes and
 * changeDeliveryTime pass campaignPrizeIds and values from the arguments bundle to
 * deliveryTimesViewModel. confirmDeliveryChange asks for confirmation first when the chosen slot
 * costs more than the stored delivery amount.
 */
package com.velrevo.presentation.views.fragments.helpcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpcenter.deliverytimes.DayAdapter
import app.helpcenter.deliverytimes.TimeAdapter
import app.analytics.events.ScreenEventsDispatcher
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import com.velrevo.domain.models.helpcenter.deliveryTimes.Time
import com.velrevo.databinding.FragmentHelpCenterDeliveryTimesBinding
import app.cancel.order.DetailState
import app.json.ErrorConsumer
import views.show
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import loading.LoadingHelper
import app.help.DaySelectedObserver
import app.help.DeliveryTimesChangeObserver
import app.help.DeliveryTimesRefreshConsumer
import app.help.DeliveryTimesStepConsumer
import app.help.HelpCenterBackClickListener
import app.help.HelpCenterDeliveryTimesStateObserver
import app.help.JalvoDexObserver
import app.help.TimeSelectedObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prizes.JalvoDexViewModel
import app.sheets.UpdateDomicileCostDialog

class HelpCenterDeliveryTimesFragment : Fragment() {

    private val deliveryTimesViewModel: DetailState by viewModel()

    private val orderViewModel: JalvoDexViewModel by viewModel()

    private val slotsViewModel: ScreenEventsDispatcher by inject()

    /**
     * Created on first access. onDestroyView clears it without disposing it, so it still accepts
     * the subscriptions added when a new view is created.
     */
    val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * This class never adds to it. Whatever fills it must do so before loadDeliveryTimes or
     * changeDeliveryTime, because both calls pass this list as it is.
     */
    val campaignPrizeIds: MutableList<Long> = arrayListOf()

    lateinit var daysHelpCenterAdapter: DayAdapter

    lateinit var hoursHelpCenterAdapter: TimeAdapter

    /**
     * Starts at DEFAULT_CODE (0). showErrorResponse sets it to 2 for error code 3 and does not
     * reset it for other codes.
     */
    var retryMode = DEFAULT_CODE

    var lastRequestId = DEFAULT_CODE

    var pendingStep = DEFAULT_CODE

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! below throws if it
     * runs outside that window, for example from a late callback.
     */
    var binding: FragmentHelpCenterDeliveryTimesBinding? = null
    private val orderId: Long
        get() {
            // Falls back to 0 when there is no arguments bundle or no orderId key.
            return arguments?.getLong("orderId") ?: 0L
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_help_center_delivery_times, container, false).let {
            binding = FragmentHelpCenterDeliveryTimesBinding.bind(it)
            binding!!.root
        }
    }

    override fun onDestroyView() {
        // Clearing the subscriptions before nulling the binding stops click handlers from running
        // against a destroyed view.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, including each return from another screen.
        slotsViewModel.trackScreen("slots")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        daysHelpCenterAdapter = DayAdapter()
        binding!!.apply {
            rcvDays.apply {
                layoutManager =
                    LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                adapter = daysHelpCenterAdapter
            }

            hoursHelpCenterAdapter = TimeAdapter()
            rcvHours.apply {
                layoutManager =
                    LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = hoursHelpCenterAdapter
            }

            tbDeliveryTimes.setNavigationOnClickListener(HelpCenterBackClickListener(this@HelpCenterDeliveryTimesFragment))
        }

        // Registering with viewLifecycleOwner removes these observers when the view is destroyed,
        // so a recreated view does not collect duplicates.
        deliveryTimesViewModel.stateLiveData.observe(viewLifecycleOwner, HelpCenterDeliveryTimesStateObserver(this))
        deliveryTimesViewModel.changeLiveData.observe(viewLifecycleOwner, DeliveryTimesChangeObserver(this))

        daysHelpCenterAdapter.selectedDay.observe(viewLifecycleOwner, DaySelectedObserver(this))
        hoursHelpCenterAdapter.selectedTime.observe(viewLifecycleOwner, TimeSelectedObserver(this))

        orderViewModel.userPrizesLiveData.observe(viewLifecycleOwner, JalvoDexObserver(this))

        // throttleFirst passes the first click and drops any others in the next 500 ms, so a
        // double tap reaches the consumer once.
        binding!!.btnChangeTime
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                DeliveryTimesRefreshConsumer(this),
                ErrorConsumer.instance
            )
            .let(disposables::add)

        binding!!.layoutErrorResponse.btnRetry
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(
                DeliveryTimesStepConsumer(this),
                ErrorConsumer.instance
            )
            .let(disposables::add)

        // Runs once each time the view is created.
        orderViewModel.loadUserCampaigns(orderId)
    }

    /**
     * A missing zoneId becomes 0 and missing coordinates become empty strings. They are forwarded
     * unchanged.
     */
    fun loadDeliveryTimes() {
        deliveryTimesViewModel.loadDeliveryTimes(
            campaignPrizeIds,
            arguments?.getLong("zoneId") ?: 0,
            arguments?.getString("latitude") ?: "",
            arguments?.getString("longitude") ?: "",
            orderId
        )
    }

    fun confirmDeliveryChange() {

        // Either selection may be null. Each missing value then falls back to 0, an empty string
        // or 0.0, and the change is still sent with those defaults.
        val time: Time? = hoursHelpCenterAdapter.findSelectedTime()
        val day: Day? = daysHelpCenterAdapter.findSelectedDay()

        val timeId: Int = time?.id ?: 0
        val timeTitle: String = time?.value ?: ""
        val daySelected: String = day?.value ?: ""
        val domicileCost: Double = time?.deliveryAmount ?: 0.0
        val lastDomicileCost: Double = arguments?.getDouble("deliveryAmount") ?: 0.0

        // Example: with a stored deliveryAmount of 3000.0 and a slot costing 4500.0, the sheet is
        // shown. At 3000.0 or less, or with no time selected (cost 0.0), the change is sent at
        // once.
        if (domicileCost > lastDomicileCost) {
            val value =  time?.deliveryAmount ?: return

            // The sheet receives the stored amount under productsId and the new amount under
            // title.
            val productsSelected = arguments?.getDouble("deliveryAmount") ?: 0.0

            val dialog = UpdateDomicileCostDialog().apply {
                arguments = bundleOf(
                    "productsId" to productsSelected.toDouble(),
                    "title" to value.toDouble()
                )
            }

            // changeDeliveryTime runs only when the sheet's result event has non-null content.
            // Otherwise nothing is sent.
            dialog.results.observe(viewLifecycleOwner, Observer { event ->
                if (event.peekContent() != null) {
                    changeDeliveryTime(timeId, daySelected, timeTitle)
                }
            })

            dialog.showSheet(childFragmentManager, "HelpCenterDeliveryTimesFragment")

            // Returning here keeps the change from being sent twice: once now and again after the
            // sheet confirms.
            return
        }
        changeDeliveryTime(timeId, daySelected, timeTitle)
    }

    fun changeDeliveryTime(timeId: Int, date: String, hour: String) {
        // A missing reason is sent as an empty string.
        deliveryTimesViewModel.changeDeliveryTime(
            campaignPrizeIds,
            orderId,
            arguments?.getString("reason") ?: "",
            date,
            timeId,
            hour
        )
    }

    fun showErrorResponse(code: Int) {
        binding!!.layoutErrorResponse.let { placeholder ->

            // Error code 3 turns the retry button into a close button
            if (code == 3) {
                placeholder.btnRetry.text = getString(R.string.btn_close)
                retryMode = 2
            } else {
                placeholder.btnRetry.text = getString(R.string.btn_retry)
            }

            // The placeholder is shown for every code. Only the button label and retryMode depend
            // on the code.
            placeholder.layoutErrorResponse.show()

            // Hides the loading indicator after the error view is visible.
            LoadingHelper.hideLoading(this)
        }
    }

    companion object {
        /**
         * Starting value for retryMode, lastRequestId and pendingStep.
         */
        private const val DEFAULT_CODE = 0
    }
}
