/*
 * Robolectric test of the guest side menu. It starts MarketplaceActivity against BackendStandIn
 * with a country and city already in configPreferences, waits for the store list, and checks that
 * frmLayout holds LoginFragment. Tapping email login must start LoginWithEmailActivity for a
 * result and set the session's login method. The test then writes a session into userPreferences
 * and returns result 1001, after which the container must hold AccountMenuFragment. BackendStandIn
 * runs from setUp to tearDown around each test.
 */
package account.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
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
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import java.time.Duration

/** J4: a guest's side menu is the login; its email login, once done, puts the account menu in its place. */
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    private lateinit var controller: ActivityController<MarketplaceActivity>

    @Before
    fun setUp() {
        BackendStandIn.start()
        // commit is synchronous, so the values are stored before the activity is built and reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() {
        // Every test must assign controller, since tearDown reads this lateinit property.
        controller.pause().stop().destroy()
        BackendStandIn.stop()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls up to 60 times. Each round sleeps 50 ms of real time so background work can
        // progress, then runs the main looper 100 ms ahead. The loop never fails by itself, so a
        // condition that never held is reported by the assertion that follows.
        for (i in 1..60) {
            if (condition()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun theEmailLoginOfTheMenuEndsInTheAccountMenu() {
        controller = Robolectric.buildActivity(MarketplaceActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // Waits until the list shows at least two items before the menu is inspected.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        val menu = activity.supportFragmentManager.findFragmentById(R.id.frmLayout)
        assertTrue(menu is LoginFragment)
        menu!!.requireView().findViewById<View>(R.id.btnLoginEmail)!!.performClick()
        // Takes the start recorded by the click, so its intent can be answered below.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginWithEmailActivity::class.java.name, started.intent.component!!.className)
        assertEquals("email", (menu as LoginFragment).session.loginMethod)

        // The email screen saved the session and answers 1001.
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", 0).edit()
            .putInt("user_id", 1).putString("authorization", "access-1")
            .putString("user_first_name", "Ana").putString("user_last_name", "Gómez").commit()
        shadowOf(activity).receiveResult(started.intent, 1001, Intent())
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.frmLayout) is AccountMenuFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.frmLayout) is AccountMenuFragment)
    }
}
