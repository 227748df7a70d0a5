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
import org.robolectric.android.controller.ActivityController
import app.dialogs.VolumetryWeightDialog
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import store.StoreTestKoin
import stubs.backend.BackendStandIn

/** J9: the detail of a product of the store, the units the user puts in the cart, its tag and the express limit. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailActivityTest {

    @Before
    fun setUp() {
        ProductTestKoin.start()
    }

    @After
    fun tearDown() {
        // Paused, each screen stops taking the cart events that the next test sends.
        screens.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    private val screens = mutableListOf<ActivityController<ProductDetailActivity>>()

    /** The detail of [productId], its window focused as on a device once it shows. */
    private fun launch(productId: Long, storeId: Int = 101) = Robolectric.buildActivity(
        ProductDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java)
            .putExtra("productId", productId).putExtra("position", storeId)
    ).setup().windowFocusChanged(true).also { screens += it }.get()

    /** The units picked go to the cart and close the detail with them; one less is put back. */
    @Test
    fun theUnitsPickedAreAddedAndRemoved() {
        val activity = launch(1001)
        val name = activity.findViewById<TextView>(R.id.txvNameProduct)!!
        val count = activity.findViewById<TextView>(R.id.txvNumberItem)!!
        StoreTestKoin.awaitMain { count.text.isNotEmpty() }

        assertEquals("Manzana roja", name.text.toString())
        assertEquals("1", count.text.toString())

        activity.findViewById<View>(R.id.imvAddProduct)!!.performClick()
        StoreTestKoin.awaitMain { count.text.toString() == "2" }
        assertEquals("2", count.text.toString())

        // The add button puts the units picked in the cart and closes the detail with them.
        activity.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { activity.isFinishing }
        assertEquals(178, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.extras!!.get("product_quantity"))

        // Opened again, it shows the two in the cart; one less is put back in the cart.
        val again = launch(1001)
        val countAgain = again.findViewById<TextView>(R.id.txvNumberItem)!!
        StoreTestKoin.awaitMain { countAgain.text.toString() == "2" }
        again.findViewById<View>(R.id.imvLessProduct)!!.performClick()
        StoreTestKoin.awaitMain { countAgain.text.toString() == "1" }
        again.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { again.isFinishing }
        assertEquals(1, shadowOf(again).resultIntent.extras!!.get("product_quantity"))
    }

    /** The product's tag opens its description. */
    @Test
    fun theTagOpensItsDescription() {
        val activity = launch(1001)
        val tag = activity.findViewById<View>(R.id.lnlTag)!!
        StoreTestKoin.awaitMain { tag.visibility == View.VISIBLE }
        tag.performClick()
        val dialog = ShadowDialog.getLatestDialog()!!
        assertEquals("Precio especial por tiempo limitado",
            dialog.findViewById<TextView>(R.id.txvCampaignDescription)!!.text.toString())
    }

    /** Below the product, the store's sponsored products other than it (the advertised service). */
    @Test
    fun theSponsoredProductsOfTheStoreShowBelowIt() {
        val activity = launch(1001)
        val sponsored = activity.sponsoredProductAdapterLazy.value
        StoreTestKoin.awaitMain { sponsored.itemCount > 0 }
        assertEquals(listOf("Cerveza lata 6 unidades"), sponsored.products.map { it.name })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlContainerSuggestedList)!!.visibility)
    }

    /**
     * In an express store, a unit that brings the cart to the store's volume or weight limit is not
     * added: the volumetry sheet asks to review the cart, which it opens.
     */
    @Test
    fun aUnitOverTheExpressLimitAsksToReviewTheCart() {
        val koin = GlobalContext.get()
        koin.get<StoreConfigPrefs>().preferences.edit().putInt("storeId", 102).putBoolean("isExpress", true).commit()
        koin.get<UserPrefs>().preferences.edit().putLong("volume_capacity", 1).putLong("weight_capacity", 1).commit()
        val activity = launch(3001, 102)
        val count = activity.findViewById<TextView>(R.id.txvNumberItem)!!
        StoreTestKoin.awaitMain { count.text.isNotEmpty() }

        activity.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { ShadowDialog.getLatestDialog() is VolumetryWeightDialog }
        val sheet = ShadowDialog.getLatestDialog()!!
        sheet.findViewById<View>(R.id.btnReviewContinueVolumetry)!!.performClick()
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(false, activity.isFinishing)
    }
}
