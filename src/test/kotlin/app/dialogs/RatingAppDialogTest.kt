/*
 * Checks the app rating prompt through the app's Koin graph, with a UserProperties built from a
 * scripted SessionInfo double. show() hosts the dialog in a fresh FragmentActivity and subscribes
 * to dismissEvents before showing it, so every store request is captured in a list. The "prompt
 * was shown" record is read back through CheckoutToggleStore.isCheckoutEnabled from the global
 * context. Each test clicks one button, idles the looper, and then checks that record, the number
 * of store requests and whether the dialog is gone.
 */
package app.dialogs

import analytics.UserProperties
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.contracts.CheckoutToggleStore
import com.velrevo.R
import orders.OrdersTestKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionInfo

/**
 * J15 app rating prompt of the order status, through the app's Koin: "rate" records the prompt as
 * shown and asks the screen to open the store listing; "not now" records it without that request.
 */
@RunWith(RobolectricTestRunner::class)
class RatingAppDialogTest {

    /**
     * Runs before each test. The double answers each named SessionInfo method with the paired
     * value: device "device-1", logged in, user 1, city 1, config flag off.
     */
    @Before
    fun userProperties() {
        // The analytics part registers UserProperties; until then the session answers it here.
        loadKoinModules(module {
            single {
                UserProperties(OrdersTestKoin.double<SessionInfo>(
                    "getDeviceId" to "device-1", "isLoggedIn" to true, "getUserId" to 1, "getCityId" to 1,
                    "isConfigFlagEnabled" to false
                ))
            }
        })
    }

    /**
     * The observer is registered before show, so a dismiss event raised during the first layout is
     * not missed. The list gets one Unit per store request.
     */
    private fun show(): Pair<RatingAppDialog, MutableList<Unit>> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = RatingAppDialog()
        val storeRequests = mutableListOf<Unit>()
        dialog.dismissEvents.observeForever { storeRequests.add(it) }
        dialog.show(activity.supportFragmentManager, "rating")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog to storeRequests
    }

    /**
     * The test reads the prompt's record through CheckoutToggleStore.isCheckoutEnabled, fetched
     * anew from GlobalContext on each call.
     */
    private fun shown() = GlobalContext.get().get<CheckoutToggleStore>().isCheckoutEnabled()

    @Test
    fun rateRecordsThePromptAndAsksForTheStore() {
        val (dialog, storeRequests) = show()
        // The record starts false, so the true values asserted later come from the click.
        assertFalse(shown())

        dialog.requireView().findViewById<android.view.View>(R.id.btnRatingApp)!!.performClick()
        // Idling lets the dismissal and the observer's delivery run before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown())
        assertEquals(1, storeRequests.size)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun notNowRecordsThePromptWithoutTheStore() {
        val (dialog, storeRequests) = show()

        dialog.requireView().findViewById<android.view.View>(R.id.btnNotNow)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(shown())
        assertTrue(storeRequests.isEmpty())
        // Passes when the dialog was dropped (null) or is no longer showing.
        assertNull(dialog.dialog?.takeIf { it.isShowing })
    }
}
