/*
 * A ConstraintLayout that shows the next delivery time. It starts hidden and is shown only when a
 * time or an empty state is set. The view model and analytics tracker come from Koin, and are
 * resolved lazily on first use. On ON_CREATE it listens for throttled clicks on the time text and
 * observes the view model's deliverySlotState without a lifecycle owner. updateNextDeliveryTime
 * and showEmptyState set the text and deliveryState, and publishNextDeliveryState later turns that
 * state into one of two LiveData events plus an analytics event.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import app.bottomsheet.FullButtonsBottomSheet
import com.velrevo.R
import com.velrevo.domain.models.obmeRo.InfoNotAvailableDelivery
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot
import app.util.Event
import com.jakewharton.rxbinding3.view.clicks
import extensions.showErrorText
import extensions.showText
import app.json.DateHelper
import app.json.ErrorConsumer
import app.json.PumFormatter
import kotlinx.android.synthetic.main.next_available_slot_component.view.txvNextDeliveryTime
import app.ui.listeners.NextAvailableSlotConsumer
import app.ui.listeners.NextAvailableSlotObserver
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import io.reactivex.internal.functions.Functions as a_2
import app.analytics.events.ProductEventsTracker
import app.presentation2.DeliverySlotErrorConsumer
import app.presentation2.NextAvailableDeliverySlotConsumer
import app.presentation2.NextAvailableDeliverySlotViewModel
import views.hide
import views.show
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * onCreate and onDestroy run only if an instance is added as an observer to some lifecycle. The
 * constructor takes a non-null AttributeSet.
 */
class NextAvailableSlotComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    LifecycleObserver,
    KoinComponent {

    private val storeNavigationEventsDispatcher by lazy { get<ProductEventsTracker>() }

    /**
     * Holds only the click subscription made in onCreate. onDestroy clears it.
     */
    private val compositeDisposable by lazy { b_2() }

    private val nextAvailableDeliverySlotViewModel by lazy {
        get<NextAvailableDeliverySlotViewModel>()
    }

    private val _openDialogNotAvailableDelivery = MutableLiveData<Event<InfoNotAvailableDelivery>>()
    val openDialogNotAvailableDelivery: LiveData<Event<InfoNotAvailableDelivery>> = _openDialogNotAvailableDelivery

    /**
     * Nullable because the IMMEDIATE branch posts null when the view model has no slot info.
     */
    private val _openNextAvailableDeliveryActivity =
        MutableLiveData<Event<InfoNextAvailableDeliverySlot>?>()
    val openNextAvailableDeliveryActivity: LiveData<Event<InfoNextAvailableDeliverySlot>?> =
        _openNextAvailableDeliveryActivity

    /**
     * Written by setDeliveryTime, updateNextDeliveryTime and showEmptyState, and read only by
     * publishNextDeliveryState. DEFAULT posts no event.
     */
    var deliveryState: DeliveryState = DeliveryState.DEFAULT

    /**
     * Day label kept for the FULLY_SCHEDULED dialog description. This field is shadowed by a local
     * of the same name inside updateNextDeliveryTime.
     */
    private var nextDeliveryTime: String = ""

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.next_available_slot_component, this, true)
        hide()
    }

    /**
     * Posts at most one event, chosen by deliveryState. Whenever slot info exists it then
     * dispatches the analytics event, whatever the state, DEFAULT included.
     */
    fun publishNextDeliveryState() {
        when (deliveryState) {
            DeliveryState.IMMEDIATE -> {
                _openNextAvailableDeliveryActivity.value =
                    nextAvailableDeliverySlotViewModel.getDeliverySlotInfo()?.let { Event(it) }
            }
            DeliveryState.EMPTY -> {
                val description =
                    context.getString(R.string.description_delivery_times_not_available)
                _openDialogNotAvailableDelivery.value = Event(
                    InfoNotAvailableDelivery(
                        R.string.title_next_delivery_not_available,
                        description
                    )
                )
            }
            DeliveryState.FULLY_SCHEDULED -> {
                val description =
                    context.getString(R.string.description_next_delivery_time, nextDeliveryTime)
                _openDialogNotAvailableDelivery.value =
                    Event(
                        InfoNotAvailableDelivery(
                            R.string.title_next_delivery_time,
                            description
                        )
                    )
            }
            DeliveryState.DEFAULT -> Unit
        }

        // Analytics uses only the first date entry and its first time window. With no entry the
        // date falls back to "2000-01-01", and a missing window id becomes the string "null"
        // through toString.
        nextAvailableDeliverySlotViewModel.getDeliverySlotInfo()?.let { data ->
            val address = data.nextAvailableDelivery.firstOrNull()

            this.storeNavigationEventsDispatcher.dispatchNextAvailableSlotEvent(
                nextAvailableSlotDate = address?.value ?: "2000-01-01",
                deliveryWindowId = address?.times?.firstOrNull()?.id.toString()
            )
        }
    }

    private fun setDeliveryTime(schedule: String) {
        txvNextDeliveryTime.showText(schedule)
        deliveryState = DeliveryState.IMMEDIATE
    }

    /**
     * The disposable goes to the view model rather than to compositeDisposable, so onDestroy does
     * not cancel this request.
     */
    fun subscribeToSlots() {
        nextAvailableDeliverySlotViewModel.getNextAvailableDeliverySlot()
            .subscribe(
                NextAvailableDeliverySlotConsumer(nextAvailableDeliverySlotViewModel),
                DeliverySlotErrorConsumer(nextAvailableDeliverySlotViewModel)
            ).also { disposable ->
                nextAvailableDeliverySlotViewModel.addDisposable(disposable)
            }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        FullButtonsBottomSheet()
        // throttleFirst lets the first click through and drops any further clicks within the next
        // 500 ms.
        compositeDisposable.add(
            txvNextDeliveryTime.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                    NextAvailableSlotConsumer(this),
                    ErrorConsumer,
                    a_2.EMPTY_ACTION,
                    a_2.emptyConsumer()
                )
        )
        // observeForever ties the observer to no lifecycle, and onDestroy does not remove it.
        nextAvailableDeliverySlotViewModel.deliverySlotState.observeForever(
            NextAvailableSlotObserver(this)
        )
    }

    /**
     * Hides first, then stays hidden when no address is selected. It also stays hidden when
     * minutes are 400 or more and no hour is given, or when the date yields -1 days.
     */
    fun updateNextDeliveryTime(
        nextAvailableTimeDelivery: String,
        date: String,
        nextAvailableDeliveryInMinutes: Int?,
        hourNextAvailableDelivery: String?
    ) {
        hide()

        if (nextAvailableDeliverySlotViewModel.anyAddressSelectedUC.hasAnyAddressSelected()) {
            // A null or zero minute count skips to the date-based branch in the else block.
            if (nextAvailableDeliveryInMinutes != null && nextAvailableDeliveryInMinutes != 0) {
                when {
                    nextAvailableDeliveryInMinutes < 100 -> {
                        val schedule =
                            context.resources.getQuantityString(
                                R.plurals.title_receive_today_minutes,
                                nextAvailableDeliveryInMinutes,
                                nextAvailableDeliveryInMinutes
                            )
                        setDeliveryTime(schedule)
                        show()
                    }
                    // Hours are truncated toward zero: 150 minutes gives 2 hours, and 399 gives 6.
                    nextAvailableDeliveryInMinutes in 100..399 -> {
                        val hours =
                            TimeUnit.MINUTES.toHours(nextAvailableDeliveryInMinutes.toLong()).toInt()
                        val schedule =
                            context.resources.getQuantityString(
                                R.plurals.title_receive_today_hours,
                                hours,
                                hours
                            )
                        setDeliveryTime(schedule)
                        show()
                    }
                    // Reached for 400 minutes or more. The time string is reformatted from pattern
                    // HH:mm:ss to h:mm a.
                    hourNextAvailableDelivery != null -> {
                        val hour = DateHelper.reformatDate(
                            hourNextAvailableDelivery,
                            "HH:mm:ss",
                            "h:mm a"
                        )
                        val schedule =
                            context.getString(R.string.title_receive_today_explicit_hour, hour)
                        setDeliveryTime(schedule)
                        show()
                    }
                }
            } else {
                val hour = DateHelper.reformatDate(
                    nextAvailableTimeDelivery,
                    "HH:mm:ss",
                    "h:mm a"
                )

                // Whole days between today and the delivery date, -1 if either date can't be parsed
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val dateNextDelivery = runCatching { dateFormat.parse(date) }.getOrNull()
                // Formatting then parsing today drops the time of day, so both dates sit at
                // midnight and the difference counts whole days.
                val today = dateFormat.parse(dateFormat.format(Date()))
                var diffInDays = -1
                if (today != null && dateNextDelivery != null) {
                    val diffInMillis = dateNextDelivery.time - today.time
                    // Example: a date one day ahead gives 86,400,000 ms / 86,400,000 = 1. A date
                    // exactly one day in the past also yields -1, the same as an unparseable date.
                    diffInDays = (diffInMillis / (1000 * 60 * 60 * 24)).toInt()
                }

                val formattedDay =
                    DateHelper.reformatDate(date, "yyyy-MM-dd", "dd")
                // Localized weekday name from PumFormatter, followed by the two-digit day of the
                // month.
                val day =
                    PumFormatter.formatDayName(
                        DateHelper.reformatDate(
                            date, "yyyy-MM-dd", "EEEE"
                        )
                    ) + " " + formattedDay

                val nextDeliveryTime = when (diffInDays) {
                    -1 -> ""
                    0 -> context.resources.getString(R.string.title_receive_today, hour)
                    1 -> context.resources.getString(R.string.title_receive_tomorrow, hour)
                    else -> context.resources.getString(R.string.title_receive_other_day, day, hour)
                }
                // For -1 the empty text is shown briefly, then the view is hidden below.
                txvNextDeliveryTime.showText(nextDeliveryTime)
                show()
                // Both branches store the same day label. The this@ qualifier is needed because
                // the local nextDeliveryTime shadows the field.
                if (nextAvailableTimeDelivery.length > 0) {
                    nextDeliveryTime.runCatching {
                        this@NextAvailableSlotComponent.nextDeliveryTime = day
                    }
                } else {
                    this.nextDeliveryTime = day
                }

                // For -1 the view hides and returns before assigning, so deliveryState keeps its
                // previous value. Today and tomorrow count as IMMEDIATE, and any other difference
                // is FULLY_SCHEDULED.
                deliveryState = when (diffInDays) {
                    -1 -> {
                        hide()
                        return
                    }
                    0 -> DeliveryState.IMMEDIATE
                    1 -> DeliveryState.IMMEDIATE
                    else -> DeliveryState.FULLY_SCHEDULED
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes the click subscription but leaves the container usable, so a later
        // onCreate can add to it again.
        compositeDisposable.clear()
    }

    /**
     * Shows the error text and sets EMPTY only when an address is selected, and hides otherwise.
     */
    fun showEmptyState() {
        if (nextAvailableDeliverySlotViewModel.anyAddressSelectedUC.hasAnyAddressSelected()) {
            txvNextDeliveryTime.showErrorText(context.getString(R.string.error_next_delivery_times_empty))
            deliveryState = DeliveryState.EMPTY
            show()
        } else {
            hide()
        }
    }

    // What a click on the next delivery time opens
    enum class DeliveryState {
        /**
         * publishNextDeliveryState posts the view model's slot info to
         * openNextAvailableDeliveryActivity.
         */
        IMMEDIATE,
        /**
         * Posts the not-available dialog with a fixed description.
         */
        EMPTY,
        /**
         * Posts the dialog whose description includes the stored day label.
         */
        FULLY_SCHEDULED,
        /**
         * Initial state, for which no event is posted.
         */
        DEFAULT
    }
}
