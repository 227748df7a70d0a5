/*
 * Launches NextAvailableDeliveryActivity with a two-day InfoNextAvailableDeliverySlot passed as an
 * intent extra. The RecyclerViews are measured and laid out by hand so their view holders exist.
 * The test checks the days list, the hour windows shown for the first day, and the free label on a
 * zero-amount window. It then taps the second day and checks that hourAdapter switched to that
 * day's windows.
 */
package store.home

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot.NextAvailableDelivery
import com.velrevo.presentation.views.activities.NextAvailableDeliveryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J6: the next-delivery screen of the store home lists the days and the windows of the chosen day. */
@RunWith(RobolectricTestRunner::class)
class NextAvailableDeliveryActivityTest {

    /**
     * Builds a window whose start and end text are both the given time and whose id and amount
     * vary. It ends with 11, with the remaining flags false and zero.
     */
    private fun window(id: Long, time: String, amount: Double) =
        InfoNextAvailableDeliverySlot.Time(amount, id, false, false, 0.0, false, time, time, 11)

    @Test
    fun showsTheWindowsOfTheSelectedDay() {
        // Today has two windows, the second with a zero amount; tomorrow has one.
        val slot = InfoNextAvailableDeliverySlot(listOf(
            NextAvailableDelivery("Hoy", "Hoy", "2026-12-14", "2026-12-14",
                listOf(window(1, "10:00 - 11:00", 3000.0), window(2, "11:00 - 12:00", 0.0))),
            NextAvailableDelivery("Mañana", "Mañana", "2026-12-15", "2026-12-15",
                listOf(window(3, "08:00 - 09:00", 3000.0)))
        ))
        val intent = Intent(RuntimeEnvironment.getApplication(), NextAvailableDeliveryActivity::class.java)
            .putExtra("nextAvailableDelivery", slot)
        // setup() runs the activity through create, start and resume, so the adapters are filled
        // from the extra.
        val activity = Robolectric.buildActivity(NextAvailableDeliveryActivity::class.java, intent).setup().get()
        val days = activity.findViewById<RecyclerView>(R.id.rcvNextDays)!!
        val hours = activity.findViewById<RecyclerView>(R.id.rcvNextHours)!!
        // measure and layout give each RecyclerView a size so it binds view holders; without them
        // findViewHolderForAdapterPosition would return null.
        days.measure(0, 0); days.layout(0, 0, 1080, 200)
        hours.measure(0, 0); hours.layout(0, 0, 1080, 1600)

        assertEquals(2, days.adapter!!.itemCount)
        val today = days.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Hoy", today.findViewById<TextView>(R.id.tvDayText)!!.text.toString())
        // The day number is the day-of-month part of the day's date field.
        assertEquals("14", today.findViewById<TextView>(R.id.tvDayNumber)!!.text.toString())
        assertEquals(listOf("10:00 - 11:00", "11:00 - 12:00"), activity.hourAdapter.times.map { it.time })
        val free = hours.findViewHolderForAdapterPosition(1)!!.itemView
        // The zero-amount window shows the free-product string instead of a price.
        assertEquals(activity.getString(R.string.title_free_product), free.findViewById<TextView>(R.id.tvPrice)!!.text.toString())

        // Choosing tomorrow shows only tomorrow's window.
        days.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Idling the main looper runs the work posted by the click before the hour adapter is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("08:00 - 09:00"), activity.hourAdapter.times.map { it.time })
    }
}
