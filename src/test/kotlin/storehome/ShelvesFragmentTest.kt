/*
 * Drives HomeStoreActivity under Robolectric with BackendStandIn, which setUp starts and tearDown
 * stops around every test, after country and city 1 are written to configPreferences.
 * openDepartment builds the activity, waits on the main looper until the departments list has
 * rows, taps one, and waits until the pager's first page holds shelf tabs and a filled product
 * list. The tests then read rows through texts, which lays a list out large so its rows get bound,
 * and read banners from the list's first row, a BannerComponent.
 */
package storehome

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import adapters.TabbedFragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velrevo.R
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.ProductDetailActivity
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
import app.data.contracts.ChannelIdStore
import app.prefs2.AddressPreferences
import cartdata.CartSummaryDao
import com.velrevo.presentation.views.components.BannerComponent
import java.util.concurrent.Executors
import org.koin.core.context.GlobalContext

/** J7: a department tapped in the store home opens its shelves as tabs, and each shelf shows its products. */
@RunWith(RobolectricTestRunner::class)
class ShelvesFragmentTest {

    private val store = Store("101", 101, "Velrevo Súper", "", "", 11, 1001, false, "supermarket", "", "",
        "#E53935", "#FFFFFF", 20000.0, 80000.0, false, false, StoreStatus.AVAILABLE, false, false, 0)

    /**
     * Kept only so tearDown can pause, stop and destroy the activity that openDepartment built.
     */
    private var screen: ActivityController<HomeStoreActivity>? = null

    @Before
    fun setUp() {
        BackendStandIn.start()
        // commit writes synchronously, so the country and city are stored before any activity is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() {
        // When a test fails before openDepartment, screen is still null, and only the backend is
        // stopped.
        screen?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /**
     * Polls at most 100 times. Each round runs every task queued on the paused main looper and
     * returns once done() holds; otherwise it sleeps 50 ms so work on other threads can post its
     * results. That gives about 5 seconds, and on timeout it returns silently, so the assertion
     * after it is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Lays the list out at 3000 by 30000 pixels so its rows are bound, then reads the TextView
     * with the given id from each bound row. Rows without that view are skipped, so one list
     * yields shelf names for tvNameShelve and product names for txvNameProduct.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> {
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(3000), exactly(30000)); list.layout(0, 0, 3000, 30000)
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    /** The store home (its window focused, as on a device), a department of its featured tab tapped: its shelf tabs and its list of banners and shelves. */
    private fun openDepartment(position: Int): Pair<TabLayout, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        // The controller is stored in screen before setup() runs, so tearDown still reaches it if
        // a later step fails.
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().windowFocusChanged(true).get()
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val departments = activity.findViewById<RecyclerView>(R.id.rcvDepartments)!!
        idleUntil { (departments.adapter?.itemCount ?: 0) > 0 }
        // Laying the departments list out binds its rows, so the holder at position exists for the
        // click; the returned texts are not used.
        texts(departments, R.id.txvDepartmentName)
        departments.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // This is a function rather than a value, so each poll reads page 0's fragment view again;
        // that view is null until the fragment has created it.
        val shelves = { (pager.adapter as TabbedFragmentPagerAdapter).getItem(0).view }
        // The wait covers both the tabs and the product list, since they can be filled at
        // different times.
        idleUntil {
            (shelves()?.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) > 0 &&
                (shelves()?.findViewById<RecyclerView>(R.id.rcvDepartmentProducts)?.adapter?.itemCount ?: 0) > 0
        }
        // The shelves open on the pager's first page, and the pager has not moved to another page.
        assertEquals(0, pager.currentItem)
        return shelves()!!.findViewById<TabLayout>(R.id.tabLayout)!! to shelves()!!.findViewById<RecyclerView>(R.id.rcvDepartmentProducts)!!
    }

    /**
     * Position 0 of the products list must be a BannerComponent, and its adapter's banners list is
     * empty for a department without banners.
     */
    private fun banners(list: RecyclerView) = (list.findViewHolderForAdapterPosition(0)!!.itemView as BannerComponent).bannersAdapter.banners

    @Test
    fun aDepartmentTappedInTheFeaturedTabOpensItsShelvesWithTheirProducts() {
        val (tabs, products) = openDepartment(0)
        // Department 0 is "Frutas y verduras", whose name is read from the shelves view's root,
        // not from the list.
        assertEquals("Frutas y verduras", (tabs.rootView.findViewById<TextView>(R.id.textView15))!!.text.toString())
        assertEquals(listOf("Frutas", "Verduras"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each shelf under its name, the sold-out tomato too, below the department's banners.
        assertEquals(listOf("Frutas", "Verduras"), texts(products, R.id.tvNameShelve))
        assertEquals(listOf("Manzana roja", "Banano", "Tomate chonto"), texts(products, R.id.txvNameProduct))
        // The sold-out tomato says so and offers no add button; the apple is offered.
        val cell = { name: String -> (0 until products.adapter!!.itemCount).mapNotNull { products.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView>(R.id.txvNameProduct)?.text?.toString() == name } }
        // Each pair lists the visibility of the sold-out label and then the add/remove group.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.txvSoldOutProduct, R.id.cnlAddAndRemove).map { cell("Tomate chonto").findViewById<View>(it)!!.visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.txvSoldOutProduct, R.id.cnlAddAndRemove).map { cell("Manzana roja").findViewById<View>(it)!!.visibility })
        // A product tapped opens its detail.
        cell("Manzana roja").findViewById<View>(R.id.imvProduct)!!.performClick()
        // Robolectric records the intent instead of starting ProductDetailActivity, so
        // nextStartedActivity returns it for inspection.
        val detail = shadowOf(tabs.context as HomeStoreActivity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1001L, detail.getLongExtra("productId", 0))
        // Banners can arrive after the shelves have filled, so they are awaited separately.
        idleUntil { banners(products).isNotEmpty() }
        assertEquals(listOf("Frutas frescas"), banners(products).map { it.title })
        // The second shelf's tab takes the list to that shelf.
        tabs.getTabAt(1)!!.select()
        // A condition that is always true drains the main looper once, which runs the scroll that
        // selecting the tab posted.
        idleUntil { true }
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // At 600 pixels high only a few rows fit, so the first completely visible row shows where
        // the tab scrolled the list; at 30000 pixels every row would fit and position 0 would stay
        // first.
        products.measure(exactly(3000), exactly(600)); products.layout(0, 0, 3000, 600)
        val first = (products.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        assertEquals("Verduras", products.findViewHolderForAdapterPosition(first)!!.itemView.findViewById<TextView>(R.id.tvNameShelve)!!.text.toString())
    }

    @Test
    fun aDepartmentWithoutBannersShowsItsShelves() {
        val (tabs, products) = openDepartment(1)
        // Department 1 has one shelf, "Cervezas", with one product.
        assertEquals("Cervezas", tabs.getTabAt(0)!!.text.toString())
        assertEquals(listOf("Cerveza lata 6 unidades"), texts(products, R.id.txvNameProduct))
        // The banner row is bound even when there are no banners, so banners returns an empty list
        // rather than failing on a missing holder.
        assertEquals(emptyList<Any>(), banners(products))
    }

    @Test
    fun theAddButtonOfAShelfsProductPutsOneUnitInTheCart() {
        // The user's country has addresses and one is selected, so the add needs no address screen.
        GlobalContext.get().get<ChannelIdStore>().setChannelIds(listOf(1L))
        // City 1 matches channel id 1 from the line above; commit stores it before the activity
        // starts.
        GlobalContext.get().get<AddressPreferences>().preferences.edit().putInt("city_id", 1).commit()
        val (_, products) = openDepartment(0)
        texts(products, R.id.txvNameProduct)
        // Position 2 must hold product 1001, the id whose cart entry is read below and the same id
        // the apple's detail carried.
        products.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.btnAdd)!!.performClick()
        val cart = GlobalContext.get().get<CartSummaryDao>()
        // The DAO is queried on its own thread and awaited with get, which keeps the query off the
        // test's main thread, where Room rejects queries by default.
        val inCart = { Executors.newSingleThreadExecutor().submit<Int?> { cart.getEntityById(1001)?.cartQuantity }.get() }
        idleUntil { inCart() != null }
        // One tap must add exactly one unit; a null entry after the wait means the add never
        // reached the cart.
        assertEquals(1, inCart())
    }
}
