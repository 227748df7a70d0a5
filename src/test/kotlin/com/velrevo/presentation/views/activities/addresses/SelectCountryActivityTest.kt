/*
 * Robolectric tests open SelectCountryActivity with Colombia and Mexico in its "countries" extra,
 * tap one row and check which country the screen returns. pick builds the screen, lays out the
 * list so its rows exist, and clicks the row for the chosen country. It then drives the main
 * looper until the screen finishes or starts another activity, and returned reads the result. Each
 * test gets a fresh BackendStandIn and a main-thread Rx scheduler tied to the Robolectric looper.
 * The signed-in tests write user_id and authorization into "userPreferences" before pick, so the
 * privacy-policy check runs against the first user.
 */
package com.velrevo.presentation.views.activities.addresses

import android.content.Intent
import android.os.Looper
import app.state.marker.DataState
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J2: the country list of the address screen returns the country picked, after its policy when it is outdated. */
@RunWith(RobolectricTestRunner::class)
class SelectCountryActivityTest {

    /**
     * The order Colombia then Mexico is used twice: once in the intent extra and once in pick's
     * indexOf, which maps Colombia to row 0 and Mexico to row 1. Both lists must change together.
     */
    private val colombia = Country(1, "Colombia", "CO", "es", "co", 0, "", "+57")
    private val mexico = Country(4, "México", "MX", "es", "mx", 2, "", "+52")

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Rx work scheduled on AndroidSchedulers.mainThread() goes to the Robolectric main looper,
        // so the idle() calls in pick are what run it.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        // Resetting removes the main-thread handler so it does not carry over into other test
        // classes.
        RxAndroidPlugins.reset()
    }

    private fun pick(country: Country): SelectCountryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SelectCountryActivity::class.java)
            .putParcelableArrayListExtra("countries", arrayListOf(colombia, mexico))
        val activity = Robolectric.buildActivity(SelectCountryActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvCountries)!!
        // Without a measure and layout pass the RecyclerView creates no view holders, so
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(listOf(colombia, mexico).indexOf(country))!!.itemView.performClick()
        // Polls at most 60 times, sleeping 50 ms each time, which is about 3 s. It stops early
        // once the screen is finishing or has started another screen. If neither happens, pick
        // still returns, and the test's own assertions report the failure.
        repeat(60) {
            if (activity.isFinishing || shadowOf(activity).peekNextStartedActivity() != null) return activity
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    private fun SelectCountryActivity.returned(): Country? {
        assertTrue(isFinishing)
        // The screen is expected to report result code 1, which is not RESULT_OK (-1).
        assertEquals(1, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getParcelableExtra("country")
    }

    @Test
    fun aGuestGetsTheCountryHePicked() {
        assertEquals(mexico, pick(mexico).returned())
    }

    @Test
    fun aUserWhosePolicyOfThatCountryIsOutdatedAcceptsItFirst() {
        // The test expects an accepted version of 1 to count as outdated for this user, so picking
        // Colombia has to start the policy screen first.
        BackendStandIn.data.users[0].acceptedPolicyVersion = 1
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", 0).edit()
            .putInt("user_id", 1).putString("authorization", "access-1").commit()
        val activity = pick(colombia)

        val policy = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PrivacyPoliciesActivity::class.java.name, policy.intent.component!!.className)
        assertEquals(104, policy.requestCode)
        assertEquals(colombia, policy.intent.getParcelableExtra<Country>("country"))

        // This feeds back the policy screen's answer, code 1 with Colombia, as if the policy was
        // accepted. The country screen must then finish with that same country.
        shadowOf(activity).receiveResult(policy.intent, 1, Intent().putExtra("country", colombia))
        assertEquals(colombia, activity.returned())
    }

    @Test
    fun aUserWhosePolicyIsCurrentGetsTheCountryWithTheCheckPassed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", 0).edit()
            .putInt("user_id", 1).putString("authorization", "access-1").commit()
        val activity = pick(colombia)

        assertEquals(colombia, activity.returned())
        // peekContent reads the event without consuming it, showing that the policy check finished
        // in LoadedState.
        assertEquals(DataState.LoadedState, activity.viewModel.privacyPolicyState.value!!.peekContent())
    }
}
