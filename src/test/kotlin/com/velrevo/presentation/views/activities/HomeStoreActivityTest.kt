package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contracts.DepartmentService
import app.di2.SessionInstanceDefinition
import androidx.viewpager.widget.ViewPager
import campaign.prize.JalvoDexLocalRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import campaign.prize.ShoppingListStore
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
import org.koin.core.qualifier.named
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
        // The remote config behind the store's view models needs the Firebase app that the
        // manifest's FirebaseInitProvider would start.
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        // The prize campaigns of the store (prizes part) answer that the store has none.
        loadKoinModules(module {
            single<ShoppingListStore> { double("getPrizesCampaigns" to Single.just(emptyList<Any>())) }
            single<JalvoDexLocalRepository> { double("saveJalvoDex" to Completable.complete()) }
            single<CartModalityRepository> { double("getCartModality" to "") }
            // The department detail sources (J7, not in the build yet) are not called by the home.
            single<DepartmentService>(named("departmentRepository")) { double() }
            single<DepartmentService>(named("departmentLegacyRepository")) { double() }
            // The store's address check reads the app's own user session, not the session double.
            single(definition = SessionInstanceDefinition)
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
        val banners = activity.findViewById<RecyclerView>(R.id.rcvBanners)!!
        StoreTestKoin.awaitMain { (banners.adapter?.itemCount ?: 0) > 0 }
        println("TITLE=" + title.text + " nsv=" + activity.findViewById<View>(R.id.nsvFeatured)!!.visibility +
            " banners=" + banners.adapter?.itemCount + " brands=" + activity.findViewById<View>(R.id.priteNoComponent)!!.visibility +
            " next=" + activity.findViewById<TextView>(R.id.txvNextDeliveryTime)?.text +
            " always=" + activity.findViewById<RecyclerView>(R.id.rvAlwaysProducts)!!.adapter?.itemCount)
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
