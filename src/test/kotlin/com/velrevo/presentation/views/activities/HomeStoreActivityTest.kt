package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J6: the store home opens on its featured tab and its bottom bar moves between the four tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreActivityTest {

    private val store = Store("101", 101, "Velrevo Súper", "", "", 11, 1001, false, "supermarket", "", "",
        "#E53935", "#FFFFFF", 20000.0, 80000.0, false, false, StoreStatus.AVAILABLE, false, false, 0)

    @Before
    fun setUp() {
        BackendStandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun opensOnFeaturedAndTheBottomBarSwitchesTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val departments = activity.findViewById<RecyclerView>(R.id.rcvDepartments)!!
        idleUntil { (departments.adapter?.itemCount ?: 0) > 0 }
        assertEquals(0, pager.currentItem)

        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)!!.selectedItemId = R.id.departmentsFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }
}
