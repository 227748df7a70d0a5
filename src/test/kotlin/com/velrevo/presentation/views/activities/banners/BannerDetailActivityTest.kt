package com.velrevo.presentation.views.activities.banners

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreTestKoin
import android.view.View
import cartdata.CartSummaryDao
import java.util.concurrent.Executors
import app.banner.InformativeBannerFragment
import app.adapters.ProductBannerAdapter
import app.prefs2.StoreConfigPrefs
import com.google.android.material.appbar.MaterialToolbar
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import stubs.backend.BackendStandIn

/** J10: a product-set banner of the store opens with the products it points at. */
@RunWith(RobolectricTestRunner::class)
class BannerDetailActivityTest {

    @Before
    fun setUp() {
        ProductTestKoin.start()
    }

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<BannerDetailActivity>>()

    @After
    fun tearDown() {
        // Closed, the banner's cart controller stops taking the cart events of the tests that follow.
        screens.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    /** The banner's screen, its window focused as on a device once it shows. */
    private fun launch(bannerId: Long) = Robolectric.buildActivity(
        BannerDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BannerDetailActivity::class.java).putExtra("bannerId", bannerId)
    ).setup().windowFocusChanged(true).also { screens += it }.get()

    /** The product list of the product-set banner once its products are in, laid out as on a screen. */
    private fun productSetList(): RecyclerView {
        val activity = launch(2)
        StoreTestKoin.awaitMain { activity.findViewById<RecyclerView>(R.id.rcvProductsBanner)?.adapter?.itemCount ?: 0 > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rcvProductsBanner)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        return list
    }

    @Test
    fun productSetBannerListsItsProducts() {
        val activity = launch(2)
        StoreTestKoin.awaitMain { activity.findViewById<RecyclerView>(R.id.rcvProductsBanner)?.adapter?.itemCount ?: 0 > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rcvProductsBanner)!!
        val adapter = list.adapter!!

        // Banner 2 points at department 10: its available products (the tomato is sold out).
        val names = (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(it))
            adapter.bindViewHolder(holder, it)
            holder.itemView.findViewById<TextView>(R.id.txvNameProduct)!!.text.toString()
        }
        assertEquals(listOf("Manzana roja", "Banano"), names)
    }

    /** An informative banner of the store opens its page under its title. */
    @Test
    fun informativeBannerOpensItsPage() {
        GlobalContext.get().get<StoreConfigPrefs>().preferences.edit().putInt("storeId", 102).commit()
        val activity = launch(3)
        val content = { activity.supportFragmentManager.findFragmentById(R.id.fcvContentDetailBanner) }
        StoreTestKoin.awaitMain { content() != null }
        assertTrue(content() is InformativeBannerFragment)
        assertEquals("Express en 20 min", activity.findViewById<MaterialToolbar>(R.id.tbDetailBanner)!!.title.toString())
    }

    /** A product of a product-set banner is added to the cart from its card. */
    @Test
    fun aProductOfTheSetIsAddedToTheCart() {
        val list = productSetList()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnAdd)!!.performClick()
        val cart = GlobalContext.get().get<CartSummaryDao>()
        val inCart = { Executors.newSingleThreadExecutor().submit<Int?> { cart.getEntityById(1001)?.cartQuantity }.get() }
        StoreTestKoin.awaitMain { inCart() != null }
        assertEquals(1, inCart())
    }

    /** The set's products replaced by fewer leave no row of those gone. */
    @Test
    fun fewerProductsForTheSetLeaveNoRowOfThoseGone() {
        val list = productSetList()
        assertEquals(2, list.childCount)
        val adapter = list.adapter as ProductBannerAdapter
        adapter.replaceBanners(adapter.banners.take(1))
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txvNameProduct)!!.text.toString() }
        assertEquals(listOf("Manzana roja"), names)
    }
}
