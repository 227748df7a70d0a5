package com.velrevo.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import adapters.TabbedFragmentPagerAdapter
import com.velrevo.R
import com.velrevo.onboarding.OnBoardingActivity
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.ManagerDeepLinkActivity
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import com.velrevo.presentation.views.activities.helpcenter.zendesk.MarketPlaceHelpCenterActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.presentation.views.components.PriteNoProductsComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storehome.BannerListFragment
import stubs.backend.BackendStandIn

/** J1, J3, J5, J6, J11, J20 as a new user goes from the launcher: country and city, onboarding, marketplace, store home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty screen stack.
     */
    private val run = FirstRun()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
    }

    @After
    fun tearDown() {
        try {
            run.close()
        } finally {
            BackendStandIn.stop()
        }
    }

    /** J3: the onboarding comes once, between the city and the marketplace; the next start goes straight to the marketplace. */
    @Test
    fun aNewUserSeesTheOnboardingOnceThenTheMarketplace() {
        val countries = run.next<android.app.Activity>(run.open<android.app.Activity>())
        run.row(countries, R.id.rcvCountries, "Colombia").performClick()
        val cities = run.next<android.app.Activity>(countries)
        run.row(cities, R.id.rcvCities, RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_one)).performClick()
        // The started intent is only peeked here, so its target and extras can be read before it
        // is opened.
        run.waitFor { shadowOf(cities).peekNextStartedActivity() != null }
        val onBoarding = shadowOf(cities).peekNextStartedActivity()
        assertEquals(OnBoardingActivity::class.java.name, onBoarding.component!!.className)
        // The country code the country screen stored must be the one handed to the onboarding.
        val kept = RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE)
        assertEquals(kept.getString("country_code", null), onBoarding.getStringExtra("countryCode"))
        // Skipping the tutorial, rather than going to the last page as toMarketplace does, must
        // lead to the same marketplace.
        run.stores(run.next(run.next<OnBoardingActivity>(cities).also {
            it.findViewById<View>(R.id.skip_tutorial)!!.performClick()
        }))
        run.close()

        // Opening the launcher again after close is a second start in the same process; what the
        // first run stored in shared preferences is still there.
        val again = run.next<android.app.Activity>(run.open<android.app.Activity>())
        assertEquals(MarketplaceActivity::class.java.name, again.javaClass.name)
    }

    /** J5: the marketplace's delivery title names a chosen city that has no title of its own. */
    @Test
    fun theDeliveryTitleNamesTheChosenCity() {
        // The expected title is the whole string: the app's prefix followed by the city name as
        // shown on its row.
        val marketplace = run.toMarketplace("México", "Ciudad de México")
        assertEquals("Entregar en Ciudad de México", marketplace.findViewById<TextView>(R.id.txvMarketplaceDeliveryLocation)!!.text.toString())
    }

    /** J1: a product link without its product's shelf opens the store and says the product was not found. */
    @Test
    fun aProductLinkWithoutItsProductSaysWhatWasNotFound() {
        run.toMarketplace("Colombia", RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_one))
        // The link is opened as Android would open it, by resolving the view intent against the
        // manifest's filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.velrevo.com/app?type=product&store_id=102&express=true&product_id=3001"))
        // The link handler starts the marketplace, which in turn starts the store home, and each
        // hop is waited for with next.
        val home = run.next<HomeStoreActivity>(run.next<MarketplaceActivity>(run.open<ManagerDeepLinkActivity>(link)))
        // The dialog is added by tag only after the store's requests answer, so it is waited for
        // before the cast.
        run.waitFor { home.supportFragmentManager.findFragmentByTag("DeepLinkNotFoundDialog") != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("DeepLinkNotFoundDialog") as DialogFragment
        assertEquals("No encontramos el producto", dialog.requireView().findViewById<TextView>(R.id.txvTitleDeepLink)!!.text.toString())
    }

    /** The store home of Velrevo Súper, opened from the marketplace's list (its address already chosen). */
    private fun storeHome(): HomeStoreActivity {
        val marketplace = run.toMarketplace("Colombia", RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_one))
        // The store asks for an address: the one the address screens keep.
        RuntimeEnvironment.getApplication().getSharedPreferences("addressPreferences", Context.MODE_PRIVATE).edit()
            .putString("address", "Calle 100 # 10-20").commit()
        // The click goes to the card's main content view, not to the row view itself.
        run.row(marketplace, R.id.rcvMarketplaceStoreList, "Velrevo Súper").findViewById<View>(R.id.cnlStoreCardMainContent)!!.performClick()
        return run.next(marketplace)
    }

    /** J11: both brand rooms of the store home open with their products. */
    @Test
    fun bothBrandRoomsOfTheStoreHomeOpenWithTheirProducts() {
        val home = storeHome()
        for (name in listOf("Frutícola", "Lácteos del Valle")) {
            run.row(home, R.id.rcvPriteNo, name).performClick()
            // The products list counts as loaded once it holds more than one item.
            val room = run.next<PriteNoDetailActivity>(home)
            val products = room.findViewById<PriteNoProductsComponent>(R.id.cvProducts)!!
            run.waitFor { (products.adapter?.itemCount ?: 0) > 1 }
            assertEquals(name, room.findViewById<TextView>(R.id.txvBrandName)!!.text.toString())
            assertTrue(name, products.adapter!!.itemCount > 1)
            // back closes the detail screen and resumes the store home, so the next brand's row
            // can be tapped.
            run.back()
        }
    }

    /** J6: the featured tab's banner header opens the store's banner list. */
    @Test
    fun theFeaturedTabsBannerHeaderOpensTheBannerList() {
        val home = storeHome()
        val header = home.findViewById<View>(R.id.bannerComponent)!!.findViewById<View>(R.id.cvSectionHeaderBanners)!!
        // The header shows only once the banners have loaded, so its visibility is awaited before
        // the link is checked.
        run.waitFor { header.visibility == View.VISIBLE }
        val link = header.findViewById<TextView>(R.id.txvSectionLink)!!
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        val pager = home.findViewById<ViewPager>(R.id.vpHomeStore)!!
        // The link switches the pager's tab, and the current page's fragment is read through the
        // adapter until it is the banner list.
        run.waitFor { (pager.adapter as TabbedFragmentPagerAdapter).getItem(pager.currentItem) is BannerListFragment }
        val list = (pager.adapter as TabbedFragmentPagerAdapter).getItem(pager.currentItem).requireView().findViewById<RecyclerView>(R.id.rcvBanners)!!
        run.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertTrue(list.adapter!!.itemCount > 0)
    }

    /** J20: the marketplace's help center speaks the app's language. */
    @Test
    fun theMarketplacesHelpCenterIsInSpanish() {
        val marketplace = run.toMarketplace("Colombia", RuntimeEnvironment.getApplication().getString(R.string.cities_title_city_one))
        marketplace.findViewById<View>(R.id.tbHelpCenter)!!.performClick()
        val help = run.next<MarketPlaceHelpCenterActivity>(marketplace)
        // Texts come from the whole window, so content in any fragment of the screen counts.
        run.waitFor { run.texts(help.window.decorView).contains("Preguntas frecuentes") }
        // The collected texts are the failure message, showing what the screen did show.
        assertTrue(run.texts(help.window.decorView).toString(), run.texts(help.window.decorView).contains("Preguntas frecuentes"))
    }
}
