/*
 * Opens PrivacyPoliciesActivity through its createIntent with no country and the "onboarding"
 * funnel step, against a BackendStandIn started inside the test. It checks that the finish button
 * is disabled until the policy checkbox is ticked, that the "not now" button is hidden, and that
 * finishing returns result code 1004.
 */
package com.velrevo.presentation.views.activities.login

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** The privacy screen, with the app's Koin, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PrivacyPoliciesActivityTest {

    /**
     * Stops the server that the test starts itself.
     */
    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun firstAcceptanceNeedsTheCheckboxAndReturns1004() {
        BackendStandIn.start()
        val intent = PrivacyPoliciesActivity.createIntent(RuntimeEnvironment.getApplication(), country = null, valueFunnelStep = "onboarding")
        val activity = Robolectric.buildActivity(PrivacyPoliciesActivity::class.java, intent).setup().get()
        val finish = activity.findViewById<Button>(R.id.btnFinish)!!
        // On first acceptance, finishing is blocked until the box is ticked.
        assertFalse(finish.isEnabled)
        // GONE rather than INVISIBLE, so this flow offers no way to skip.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnNotNow)!!.visibility)

        activity.findViewById<CheckBox>(R.id.cbPrivacyPolicy)!!.performClick()
        assertTrue(finish.isEnabled)
        finish.performClick()

        assertTrue(activity.isFinishing)
        // The result code is read from the shadow, since the activity has already finished.
        assertEquals(1004, shadowOf(activity).resultCode)
    }
}
