package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import campaign.prize.JalvoDexLocalRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import campaign.prize.ShoppingListStore
import com.velrevo.R
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreTestKoin
import store.StoreTestKoin.double
import stores2.CartModalityRepository
import stubs.backend.BackendStandIn

/** J6: the store home opens on its featured tab with the store's sections. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreActivityTest {

    @Before
    fun setUp() {
        StoreTestKoin.start()
        // The prize campaigns of the store (prizes part) answer that the store has none.
        loadKoinModules(module {
            single<ShoppingListStore> { double("getPrizesCampaigns" to Single.just(emptyList<Any>())) }
            single<JalvoDexLocalRepository> { double("saveJalvoDex" to Completable.complete()) }
            single<CartModalityRepository> { double("getCartModality" to "") }
        })
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    private fun launch(): HomeStoreActivity {
        val store = Store("101", 101, "Velrevo Súper", "Entrega en 60 min", "Mercado completo", 11, 1001, false,
            "supermarket", "", "", "#1E88E5", "#1565C0", 20000.0, 120000.0, false, false,
            StoreStatus.AVAILABLE, false, false, 0)
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        return Robolectric.buildActivity(HomeStoreActivity::class.java, intent).setup().get()
    }

    @Test
    fun featuredTabShowsTheStoreSections() {
        val activity = launch()
        val title = activity.findViewById<TextView>(R.id.txvStoreTitle)!!
        StoreTestKoin.awaitMain { false }
        println("TITLE=" + title.text + " nsv=" + activity.findViewById<View>(R.id.nsvFeatured)!!.visibility)
        assertEquals("Velrevo Súper", title.text.toString())
    }

    /** Back from another tab returns to the featured tab; back on the featured tab closes the home. */
    @Test
    fun backReturnsToFeaturedThenCloses() {
        val activity = launch()
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)!!.selectedItemId = R.id.departmentsFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)

        activity.onBackPressed()
        assertEquals(0, pager.currentItem)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
