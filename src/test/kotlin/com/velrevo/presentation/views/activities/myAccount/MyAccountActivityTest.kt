/*
 * Taps each row of the account menu in turn, records the class of the activity each tap starts,
 * and compares that list with the expected screens in the same order. Koin is loaded against
 * BackendStandIn, but no auth token is stored.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Looper
import android.view.View
import com.velrevo.R
import com.velrevo.app.AppController
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import app.di2.loadAccountModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J19: each item of the account menu opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class MyAccountActivityTest {

    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    @Test
    fun menuItemsOpenTheirScreens() {
        loadAccountModules(server.url("/api/").toString())
        val activity = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        // Each click is followed by an idle and then nextStartedActivity, which removes the intent
        // it returns. So every entry is the class started by that row alone, and the order of the
        // list follows the order of the ids.
        val opened = listOf(R.id.cnlProfile, R.id.cnlAddress, R.id.cnlAdvertising, R.id.cnlDeleteAccount).map { id ->
            activity.findViewById<View>(id)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(EditUserDataActivity::class.java.name, MyAddressActivity::class.java.name,
            AdvertisingPreferencesActivity::class.java.name, DeleteAccountActivity::class.java.name), opened)
    }
}
