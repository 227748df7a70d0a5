/*
 * Checks the delivery-time step of checkout. After a signed-in setup at store 101 with one cart
 * line, the screen loads days and windows from BackendStandIn and preselects the first window. On
 * continue it must store the chosen day and window in checkoutPreferences and start the payment
 * method screen. awaitMain is the only synchronisation: it idles the main looper and polls a
 * condition until it holds.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cartdata.CartEntityDao
import com.velrevo.R
import com.velrevo.app.signInAtStore101
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * J13: the delivery day and time of the signed-in user's cart in store 101 (zone 11): the
 * stand-in's days and windows, the first preselected; continuing keeps the slot and goes on to the
 * payment method.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryTimesActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        signInAtStore101()
        // Inserted on a separate thread that is joined at once, so the row is stored before the
        // activity is built.
        Thread {
            GlobalContext.get().get<CartEntityDao>().insertAll(listOf(CartEntity().apply {
                productId = 1001; name = "Manzana roja"; price = 5000.0; specialPrice = 4000.0; quantitySpecialPrice = 2
                cartQuantity = 5; modality = "101"; unit = "kg"; quantity = "1"
            }))
        }.apply { start(); join() }
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * Idles first, then checks, for up to 100 rounds 50 ms apart (about five seconds). It returns
     * quietly on timeout, so the next assertion reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theFirstWindowIsPickedAndContinuingKeepsItAndGoesOnToThePayment() {
        val activity = Robolectric.buildActivity(DeliveryTimesActivity::class.java).setup().get()
        awaitMain { activity.daysAdapter.days.isNotEmpty() }
        assertEquals(listOf("2024-05-02", "2024-05-03"), activity.daysAdapter.days.map { it.date })
        // Two windows are expected for the first day, counted through the adapter of the hours
        // list.
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rcvHours)!!.adapter!!.itemCount)
        assertEquals(0, activity.hoursAdapter.selectedPosition)
        // Kept before continuing, so the stored id can be compared with the window that was
        // selected.
        val window = activity.hoursAdapter.times[0]

        activity.findViewById<View>(R.id.btnContinue)!!.performClick()
        // peek leaves the started intent queued, so nextStartedActivity below still finds it.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val saved = app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE)
        // The day is stored by its value field, which is not necessarily the displayed date.
        assertEquals(activity.daysAdapter.days[0].value, saved.getString("date", null))
        assertEquals(window.id.toString(), saved.getString("delivery_window_id", null))
        assertEquals(PaymentMethodActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
