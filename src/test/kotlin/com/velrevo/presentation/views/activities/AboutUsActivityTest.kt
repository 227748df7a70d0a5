/*
 * Opens the about-us screen both from the marketplace's side menu and directly. setUp starts
 * BackendStandIn and writes the country, city, terms URL and signed-in user into SharedPreferences
 * before any activity reads them. The first test waits for the marketplace's store list to fill
 * and clicks cvAboutUs in AccountMenuFragment. It then builds AboutUsActivity from the intent that
 * click started and checks that the terms option opens WebViewActivity with the stored URL. The
 * second test adds a partner_id, which hides one option and leaves the privacy policy visible.
 */
package com.velrevo.presentation.views.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account.menu.AccountMenuFragment
import com.velrevo.R
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.ui.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

/** J19 about us: the side menu's choice opens the screen, whose options open the configured pages. */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    /**
     * Every controller a test builds is kept here, so tearDown can take each through pause, stop
     * and destroy before the backend stops.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        val app = RuntimeEnvironment.getApplication()
        // commit() writes before setUp returns, so the first activity already finds the values.
        app.getSharedPreferences("configPreferences", 0).edit().putInt("country_id", 1).putString("country_code", "co")
            .putInt("city_id", 1).putString("url_terms", "https://terms.test/co").commit()
        app.getSharedPreferences("userPreferences", 0).edit().putInt("user_id", 1).putString("authorization", "access-1")
            .putString("user_first_name", "Ana").putString("user_last_name", "Gómez").commit()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    @Test
    fun theSideMenusAboutUsOpensTheScreenWhoseTermsOptionOpensTheTerms() {
        val marketplace = Robolectric.buildActivity(MarketplaceActivity::class.java).setup().also { controllers += it }.get()
        val list = marketplace.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // Polls up to 60 times. Each round sleeps 50 ms for the background request and then moves
        // the main looper 100 ms forward, and the loop stops once the store list has items, after
        // about 3 s of real sleeping at most.
        for (i in 1..60) {
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The side menu is whatever fragment sits in frmLayout. The cast throws if that fragment
        // is not AccountMenuFragment.
        val menu = marketplace.supportFragmentManager.findFragmentById(R.id.frmLayout) as AccountMenuFragment
        menu.requireView().findViewById<View>(R.id.cvAboutUs)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(marketplace).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, opened.component!!.className)

        // Building the screen from the intent that was actually started gives it the same extras
        // the menu sent.
        val aboutUs = Robolectric.buildActivity(AboutUsActivity::class.java, opened).setup().also { controllers += it }.get()
        aboutUs.findViewById<View>(R.id.termsAndConditionsOption)!!.performClick()
        val page = shadowOf(aboutUs).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The url extra equals the url_terms value written in setUp.
        assertEquals("https://terms.test/co", page.getStringExtra("url"))
    }

    @Test
    fun aPartnersUserIsNotOfferedTalkWithUs() {
        // This is written on top of setUp's preferences, before the screen is built, so the screen
        // sees a partner user.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putString("partner_id", "p-7").commit()
        val aboutUs = Robolectric.buildActivity(AboutUsActivity::class.java).setup().also { controllers += it }.get()
        assertEquals(View.GONE, aboutUs.findViewById<View>(R.id.aboutVelrevoOption)!!.visibility)
        assertEquals(View.VISIBLE, aboutUs.findViewById<View>(R.id.privacyPolicyOption)!!.visibility)
    }
}
