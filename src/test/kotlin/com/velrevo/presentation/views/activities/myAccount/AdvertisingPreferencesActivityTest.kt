/*
 * Drives the advertising preference screen against a server started by BackendStandIn, with the
 * Koin account modules pointed at its /api/ path. An auth token and an enabled preference are
 * stored before the activity is built, so the switch starts checked. A click opens a confirmation
 * dialog, and its contained button sends the change. The test polls the main looper until the
 * switch clears, then checks both the server's user record and UserSession.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Looper
import android.widget.Button
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.di2.loadAccountModules
import com.google.android.material.switchmaterial.SwitchMaterial
import com.velrevo.R
import com.velrevo.app.AppController
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** J19: turning advertising off asks for confirmation, then the server and the stored preference take it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class AdvertisingPreferencesActivityTest {

    /**
     * Port 0 takes any free port, and JUnit builds a new test object per method, so each test
     * starts its own server.
     */
    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        // Clears any main-thread scheduler hook installed during the test so it does not carry
        // into later tests.
        RxAndroidPlugins.reset()
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the Robolectric main looper each round so posted UI
     * work runs. On timeout it returns quietly, and the assertions that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun confirmedSwitchOffReachesTheServer() {
        loadAccountModules(server.url("/api/").toString())
        val koin = GlobalContext.get()
        koin.get<AuthTokenStore>().setAuthToken("access-1")
        koin.get<UserSession>().setAdvertisingPreference(true)
        val activity = Robolectric.buildActivity(AdvertisingPreferencesActivity::class.java).setup().get()
        val switch = activity.findViewById<SwitchMaterial>(R.id.swtAdvertisingPreference)!!
        assertTrue(switch.isChecked)

        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btnFullSheetContained)!!.performClick()
        waitFor { !switch.isChecked }

        assertFalse(BackendStandIn.data.users.first { it.id == 1 }.sendAdvertising)
        assertFalse(koin.get<UserSession>().isAdvertisingEnabled())
    }
}
