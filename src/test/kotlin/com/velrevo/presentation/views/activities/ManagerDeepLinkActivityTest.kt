package com.velrevo.presentation.views.activities

import android.content.Intent
import android.net.Uri
import appstate.AppMode
import com.velrevo.app.AppController
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.ui.WebViewActivity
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

/**
 * J1's deep links: a link the system hands to the app is read by ManagerDeepLinkActivity and sent to
 * the screen that runs (the marketplace, the store's home) or to the splash, a plain page to the web
 * view, an invoice to the browser.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerDeepLinkActivityTest {

    @Before
    fun setUp() {
        AppController.marketplaceState = AppMode.Default
        AppController.homeStoreState = AppMode.Default
    }

    @After
    fun tearDown() = setUp()

    /** The screen ManagerDeepLinkActivity opened for [intent], and whether it closed itself. */
    private fun route(intent: Intent): Intent {
        val activity = Robolectric.buildActivity(ManagerDeepLinkActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.velrevo.com/app?$query"))

    @Test
    fun aProductLinkReachesTheRunningMarketplaceWithItsIds() {
        val view = link("type=product&store_id=7&express=true&department_id=3&shelf_id=4&product_id=5")
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!
        assertEquals(ManagerDeepLinkActivity::class.java.name, handler.activityInfo.name)
        AppController.marketplaceState = AppMode.Enabled

        val next = route(view)
        assertEquals(MarketplaceActivity::class.java.name, next.component!!.className)
        assertEquals(
            DeepLink(type = "product", storeId = 7, isExpress = true, departmentId = 3, shelfId = 4, productId = 5),
            next.getParcelableExtra<DeepLink>("deepLink")
        )
    }
}
