/*
 * Shows the delivery slots passed in the "nextAvailableDelivery" extra as a list of days next to a
 * list of hours. onCreate attaches both injected adapters to their RecyclerViews, builds the days
 * from the extra and selects the first one. DaySelectionHandler gets this activity, whose
 * hourAdapter and getTimesForDay are public. A missing extra or a missing list yields no days.
 */
package com.velrevo.presentation.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DayAdapter
import app.analytics.events.ScreenEventsDispatcher as AnalyticsTracker
import app.ui.listeners2.DaySelectionHandler
import app.ui.listeners2.NextDeliveryBackListener
import com.google.android.material.appbar.MaterialToolbar
import com.velrevo.R
import com.velrevo.domain.models.deliverytime.Day
import com.velrevo.domain.models.deliverytime.Time
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot
import app.adapters.HourAdapter
import org.koin.android.ext.android.inject

class NextAvailableDeliveryActivity : AppCompatActivity() {
    private val dayAdapter by inject<DayAdapter>()
    val hourAdapter by inject<HourAdapter>()
    private val analytics by inject<AnalyticsTracker>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_next_available_delivery)

        findViewById<RecyclerView>(R.id.rcvNextDays)!!.apply {
            setHasFixedSize(true)
            dayAdapter.onDaySelected = DaySelectionHandler(this@NextAvailableDeliveryActivity)
            this.adapter = dayAdapter
        }

        findViewById<RecyclerView>(R.id.rcvNextHours)!!.apply {
            setHasFixedSize(true)
            this.adapter = hourAdapter
        }

        dayAdapter.days = slotFromIntent?.nextAvailableDelivery?.map { nextAvailableDelivery ->
            Day(
                id = nextAvailableDelivery.id,
                day = nextAvailableDelivery.day,
                date = nextAvailableDelivery.date,
                value = nextAvailableDelivery.value,
                times = getTimesForDay("Hoy"),
            )
        }.orEmpty()

        // Selection runs only after the days are assigned, so index 0 is the first entry of the
        // new list.
        dayAdapter.selectDay(0, true)

        val toolbar = findViewById<MaterialToolbar>(R.id.mtlNextAvailableDelivery)!!
        toolbar.setNavigationOnClickListener(NextDeliveryBackListener(this@NextAvailableDeliveryActivity))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen logs the view again.
        analytics.trackScreen("featured/slots_view")
    }

    /**
     * No field holds this value. Each access reads the current intent's extras and gives null when
     * the extra is absent.
     */
    private val slotFromIntent: InfoNextAvailableDeliverySlot?
        get() = intent?.extras?.getParcelable("nextAvailableDelivery")

    /**
     * Gathers the times of every entry whose id equals dayId, and each time carries its entry's
     * value. For example, two entries with id "a" holding 2 and 3 times give 5 Time objects for
     * "a". It returns an empty list when nothing matches or the extra is absent.
     */
    fun getTimesForDay(dayId: String): List<Time> {
        val times = mutableListOf<Time>()
        slotFromIntent?.nextAvailableDelivery?.forEach { nextAvailableDelivery ->
            for (i in nextAvailableDelivery.times) {
                if (nextAvailableDelivery.id == dayId) {
                    times.add(
                        Time(
                            id = i.id.toInt(),
                            value = nextAvailableDelivery.value,
                            time = i.time,
                            deliveryAmount = i.deliveryAmount,
                            realDeliveryAmount = i.realDeliveryAmount,
                            selected = i.selected,
                            isExpress = i.isExpress,
                            zoneId = i.zoneId
                        )
                    )
                }
            }
        }
        return times
    }
}
