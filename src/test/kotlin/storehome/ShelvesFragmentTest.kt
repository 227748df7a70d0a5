package storehome

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import adapters.TabbedFragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velrevo.R
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.HomeStoreActivity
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

/** J7: a department tapped in the store home opens its shelves as tabs, and each shelf shows its products. */
@RunWith(RobolectricTestRunner::class)
class ShelvesFragmentTest {

    private val store = Store("101", 101, "Velrevo Súper", "", "", 11, 1001, false, "supermarket", "", "",
        "#E53935", "#FFFFFF", 20000.0, 80000.0, false, false, StoreStatus.AVAILABLE, false, false, 0)

    private var screen: ActivityController<HomeStoreActivity>? = null

    @Before
    fun setUp() {
        BackendStandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(3000), exactly(30000)); list.layout(0, 0, 3000, 30000)
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    @Test
    fun aDepartmentTappedInTheFeaturedTabOpensItsShelvesWithTheirProducts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val departments = activity.findViewById<RecyclerView>(R.id.rcvDepartments)!!
        idleUntil { (departments.adapter?.itemCount ?: 0) > 0 }
        texts(departments, R.id.txvDepartmentName)
        departments.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val tabs = { (pager.adapter as TabbedFragmentPagerAdapter).getItem(0).view?.findViewById<TabLayout>(R.id.tabLayout) }
        val products = { (pager.adapter as TabbedFragmentPagerAdapter).getItem(0).view?.findViewById<RecyclerView>(R.id.rcvDepartmentProducts) }
        idleUntil { (tabs()?.tabCount ?: 0) > 0 && (products()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(0, pager.currentItem)
        assertEquals(listOf("Frutas", "Verduras"), (0 until tabs()!!.tabCount).map { tabs()!!.getTabAt(it)!!.text.toString() })
        // Each shelf under its name, the sold-out tomato too.
        assertEquals(listOf("Frutas", "Verduras"), texts(products()!!, R.id.tvNameShelve))
        assertEquals(listOf("Manzana roja", "Banano", "Tomate chonto"), texts(products()!!, R.id.txvNameProduct))
    }
}
