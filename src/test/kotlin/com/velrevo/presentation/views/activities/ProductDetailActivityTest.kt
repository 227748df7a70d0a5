package com.velrevo.presentation.views.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreTestKoin
import stubs.backend.BackendStandIn

/** J9: the detail of a product of the store, its price, and the quantity the user picks. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {

    @Before
    fun setUp() {
        ProductTestKoin.start()
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
    }

    private fun launch(productId: Long) = Robolectric.buildActivity(
        ProductDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java)
            .putExtra("productId", productId).putExtra("position", 101)
    ).setup().get()

    @Test
    fun showsTheProductAndCountsTheUnitsPicked() {
        val activity = launch(1001)
        val name = activity.findViewById<TextView>(R.id.txvNameProduct)!!
        val count = activity.findViewById<TextView>(R.id.txvNumberItem)!!
        StoreTestKoin.awaitMain { count.text.isNotEmpty() }

        assertEquals("Manzana roja", name.text.toString())
        assertEquals("1", count.text.toString())

        activity.findViewById<View>(R.id.imvAddProduct)!!.performClick()
        StoreTestKoin.awaitMain { count.text.toString() == "2" }
        assertEquals("2", count.text.toString())
    }
}
