/*
 * Lets the user pick a delivery day and a time window. The day list scrolls sideways and the
 * window list sits below it; both adapters report picks to handlers that receive this activity.
 * The delivery-times state and the checkout navigation state go to observers that also get this
 * activity. Those observers change the screen through the public adapters, findCachedViewById,
 * updateContinueButton and requestSlots. Clicks on continue come through an Rx stream held in
 * disposables until onDestroy. instance points to the live screen so code outside it can reach the
 * open step.
 */
package com.velrevo.presentation.views.activities.checkout

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account3.CheckoutViewModel
import app.account3.DeliveryTimesViewModel
import app.adapters.DayAdapter
import app.adapters.HourAdapter
import app.analytics.events.PaymentEventTracker
import app.checkout.callbacks.DeliveryDaySelectedHandler
import app.checkout.callbacks.DeliveryTimeSelectedAction
import app.checkout.callbacks.DeliveryTimeSelectionHandler
import app.checkout.callbacks.DeliveryTimesNavObserver
import app.checkout.callbacks.DeliveryTimesStateObserver
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Delivery day and time step of the checkout (written from its observers and listeners in
 * app/checkout/callbacks): the store's days and their windows from the server, the saved slot
 * preselected; continuing keeps the picked slot and goes on to the payment method, or back to the
 * order's confirmation that opened it.
 */
class DeliveryTimesActivity : AppCompatActivity() {

    val slotsViewModel: DeliveryTimesViewModel by viewModel()

    val checkoutViewModel: CheckoutViewModel by viewModel()

    val slotsRepository: PaymentEventTracker by inject()

    /**
     * Public so the observers and handlers can fill it and read the picked day;
     * updateContinueButton reads its selection.
     */
    val daysAdapter = DayAdapter()

    /**
     * Holds the windows of the chosen day; its selected time is the second condition of
     * updateContinueButton.
     */
    val hoursAdapter = HourAdapter()

    /**
     * Holds the continue-button subscription; clearing it in onDestroy makes the click stream drop
     * its reference to this activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * False when the extra is absent or the intent is null; it is read from the intent on every
     * access.
     */
    val isComingFromConfirmOrder: Boolean
        get() = intent?.getBooleanExtra("PARAMETER_COMES_FROM_CONFIRM_ORDER", false) ?: false

    /**
     * A plain findViewById with no cache; it returns null when the id is not in the layout.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_times)
        // Set before the observers are registered, so anything they trigger can already reach the
        // screen through instance.
        instance = this
        // Both handlers are attached before loadDeliveryTimes runs at the end of onCreate, so any
        // pick made on loaded data has a handler.
        daysAdapter.onDaySelected = DeliveryDaySelectedHandler(this)
        hoursAdapter.onTimeSelected = DeliveryTimeSelectedAction(this)
        findViewById<RecyclerView>(R.id.rcvDays)!!.apply {
            // Days sit in one horizontal row; the windows list below uses the default vertical
            // layout.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = daysAdapter
        }
        findViewById<RecyclerView>(R.id.rcvHours)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = hoursAdapter
        }
        slotsViewModel.deliveryTimesState.observe(this, DeliveryTimesStateObserver(this))
        checkoutViewModel.navigationState.observe(this, DeliveryTimesNavObserver(this))
        // The subscription goes into disposables so onDestroy can end it.
        disposables.add(findViewById<View>(R.id.btnContinue)!!.clicks().subscribe(DeliveryTimeSelectionHandler(this)))
        // Runs before any data arrives, so the button starts in the state that the adapters'
        // current selections give.
        updateContinueButton()
        // Loading starts only after both observers are in place.
        slotsViewModel.loadDeliveryTimes()
    }

    override fun onDestroy() {
        disposables.clear()
        // Cleared only if instance still points here, so a newer screen that already replaced it
        // keeps its reference.
        if (instance === this) instance = null
        super.onDestroy()
    }

    /** Continuing needs a day and one of its windows. */
    fun updateContinueButton() {
        // Enabled only when both a day and a time are selected; a null from either adapter
        // disables it.
        findViewById<View>(R.id.btnContinue)!!.isEnabled =
            daysAdapter.getSelectedDay() != null && hoursAdapter.getSelectedTime() != null
    }

    /** The windows list is laid out again for the day's times. */
    fun requestSlots() {
        // Only asks the windows list to lay out again; the adapter's data is not changed here.
        findViewById<RecyclerView>(R.id.rcvHours)!!.requestLayout()
    }

    companion object {
        /** The open step, closed once the order is placed. */
        var instance: DeliveryTimesActivity? = null
    }
}
