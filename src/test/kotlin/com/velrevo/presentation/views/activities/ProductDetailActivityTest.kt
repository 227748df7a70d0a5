package com.velrevo.presentation.views.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import formatting.format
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
import app.dialogs.BestPricesDialog
import app.dialogs4.AddProductBottomSheet
import app.dialogs.SponsoredDomicileDialog
import app.dialogs.VolumetryWeightDialog
import app.json.PriceFormatter
import app.sheets.AcquisitionDiscountDialog
import com.velrevo.presentation.views.components.AcquisitionDiscountComponent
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

    /** The detail of [productId] once it shows [count] units (one, or those in the cart). */
    private fun opened(productId: Long, count: String) = launch(productId).also { activity ->
        StoreTestKoin.awaitMain { activity.findViewById<TextView>(R.id.txvNumberItem)!!.text.toString() == count }
        assertEquals(count, activity.findViewById<TextView>(R.id.txvNumberItem)!!.text.toString())
    }

    /** Taps [button] (more or less) and waits for the count to read [count]. */
    private fun ProductDetailActivity.tapTo(button: Int, count: String) {
        findViewById<View>(button)!!.performClick()
        StoreTestKoin.awaitMain { findViewById<TextView>(R.id.txvNumberItem)!!.text.toString() == count }
        assertEquals(count, findViewById<TextView>(R.id.txvNumberItem)!!.text.toString())
    }

    /**
     * The product shows its video before its images, its special price beside the struck full one and the saving;
     * the units picked go to the cart and close the detail with them; one less is put back.
     */
    @Test
    fun theUnitsPickedAreAddedAndRemoved() {
        val activity = opened(1001, "1")
        assertEquals("Manzana roja", activity.findViewById<TextView>(R.id.txvNameProduct)!!.text.toString())
        // The parallax video's page, then the product's image; the video does not play by itself, so the
        // gallery opens on the image.
        assertEquals(2, activity.productsAdapter.itemCount)
        assertEquals(true, activity.videoPlayer.configuration != null)
        assertEquals(2, activity.findViewById<ViewGroup>(R.id.llIndicatorImages)!!.childCount)
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.vpProductImages)!!.currentItem)
        val text = { id: Int -> activity.findViewById<TextView>(id)!!.text.toString() }
        assertEquals(4000.0.format(), text(R.id.txvPriceProductDetail))
        assertEquals(5000.0.format(), text(R.id.txvSpecialPriceProductDetail))
        assertEquals(activity.getString(R.string.general_save, 1000.0.format()), text(R.id.txvSaveMoney))

        activity.tapTo(R.id.imvAddProduct, "2")

        // The add button puts the units picked in the cart and closes the detail with them.
        activity.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { activity.isFinishing }
        assertEquals(178, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.extras!!.get("product_quantity"))

        // Opened again, it shows the two in the cart; one less is put back in the cart.
        val again = opened(1001, "2")
        again.tapTo(R.id.imvLessProduct, "1")
        again.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { again.isFinishing }
        assertEquals(1, shadowOf(again).resultIntent.extras!!.get("product_quantity"))
    }

    /** With the special price's two units in the cart, a third is added only once the user accepts it at full price. */
    @Test
    fun aUnitPastTheSpecialPricesUnitsAsksFirst() {
        val first = opened(1001, "1")
        first.tapTo(R.id.imvAddProduct, "2")
        first.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { first.isFinishing }

        val again = opened(1001, "2")
        again.tapTo(R.id.imvAddProduct, "3")
        again.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { ShadowDialog.getShownDialogs().any { it is AddProductBottomSheet } }
        assertEquals(false, again.isFinishing)
        ShadowDialog.getShownDialogs().first { it is AddProductBottomSheet }.findViewById<View>(R.id.btn_add_product_modal)!!.performClick()
        StoreTestKoin.awaitMain { again.isFinishing }
        assertEquals(3, shadowOf(again).resultIntent.extras!!.get("product_quantity"))
    }

    /** A product the store does not offer shows the not-found page: its retry asks again, and a second failure only closes. */
    @Test
    fun aProductNotOfferedCanBeAskedAgainOnceThenCloses() {
        val activity = launch(1003)
        val button = { activity.findViewById<TextView>(R.id.btnProductNotFoundAction) }
        StoreTestKoin.awaitMain { button()?.text?.toString() == activity.getString(R.string.btn_retry) }
        assertEquals(activity.getString(R.string.error_network_message_something_is_wrong),
            activity.findViewById<TextView>(R.id.txvProductNotFoundSubTitle)!!.text.toString())

        button()!!.performClick()
        StoreTestKoin.awaitMain { button()?.text?.toString() == activity.getString(R.string.btn_understand) }
        assertEquals(false, activity.isFinishing)
        button()!!.performClick()
        assertEquals(true, activity.isFinishing)
    }

    /** The not-found page shows alone: the detail's own views are hidden behind it. */
    @Test
    fun aProductNotOfferedHidesTheDetail() {
        val activity = launch(1003)
        StoreTestKoin.awaitMain { activity.findViewById<TextView>(R.id.btnProductNotFoundAction) != null }
        assertEquals(false, activity.findViewById<View>(R.id.clProductDetailContainer)!!.visibility == View.VISIBLE)
    }

    /** The product's tag opens its description. */
    @Test
    fun theTagOpensItsDescription() {
        val activity = launch(1001)
        val tag = activity.findViewById<View>(R.id.lnlTag)!!
        StoreTestKoin.awaitMain { tag.visibility == View.VISIBLE }
        tag.performClick()
        val dialog = ShadowDialog.getShownDialogs().last()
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
     * A product at the best price says so and explains it, without the other supermarkets' price; a product whose
     * delivery is sponsored shows the saving on the delivery and explains it.
     */
    @Test
    fun theBestPriceAndTheSponsoredDeliveryAreExplained() {
        val best = launch(1002)
        val label = best.findViewById<TextView>(R.id.txvTextIsBestPrice)!!
        StoreTestKoin.awaitMain { label.text.isNotEmpty() }
        assertEquals(View.GONE, best.findViewById<View>(R.id.txvPricesOtherSupermarkets)!!.visibility)
        label.performClick()
        assertEquals(true, ShadowDialog.getShownDialogs().any { it is BestPricesDialog })

        useExpressStore()
        val sponsored = launch(3001, 102).findViewById<TextView>(R.id.txvSponsoredDomicile)!!
        StoreTestKoin.awaitMain { sponsored.visibility == View.VISIBLE }
        assertEquals(sponsored.context.getString(R.string.title_save_on_your_shipping, 2000.0.format()), sponsored.text.toString())
        sponsored.performClick()
        assertEquals(true, ShadowDialog.getShownDialogs().any { it is SponsoredDomicileDialog })
    }

    /** The express store 102, whose cart holds at most one unit of volume and of weight. */
    private fun useExpressStore() {
        val koin = GlobalContext.get()
        koin.get<StoreConfigPrefs>().preferences.edit().putInt("storeId", 102).putBoolean("isExpress", true).commit()
        koin.get<UserPrefs>().preferences.edit().putLong("volume_capacity", 1).putLong("weight_capacity", 1).commit()
    }

    /**
     * In an express store, a unit that brings the cart to the store's volume or weight limit is not
     * added: the volumetry sheet asks to review the cart, which it opens.
     */
    @Test
    fun aUnitOverTheExpressLimitAsksToReviewTheCart() {
        useExpressStore()
        val activity = launch(3001, 102)
        val count = activity.findViewById<TextView>(R.id.txvNumberItem)!!
        StoreTestKoin.awaitMain { count.text.isNotEmpty() }

        activity.findViewById<View>(R.id.btnAddToCartDetail)!!.performClick()
        StoreTestKoin.awaitMain { ShadowDialog.getShownDialogs().any { it is VolumetryWeightDialog } }
        val sheet = ShadowDialog.getShownDialogs().first { it is VolumetryWeightDialog }
        sheet.findViewById<View>(R.id.btnReviewContinueVolumetry)!!.performClick()
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(false, activity.isFinishing)
    }

    /** The first-order discount sheet of a product comes back with its percent when the screen is made again (a rotation). */
    @Test
    fun theFirstOrderDiscountSheetOutlivesARotation() {
        val activity = opened(1001, "1")
        // As the detail binds it for a product at its first-order price.
        activity.findViewById<AcquisitionDiscountComponent>(R.id.acquisitionDiscountComponent)!!
            .apply { bindDiscountClick(20.0, activity.acquisitionDiscountListener) }.performClick()
        StoreTestKoin.awaitMain { activity.supportFragmentManager.findFragmentByTag("javaClass") != null }

        val again = screens.last().recreate().get()
        val sheet = again.supportFragmentManager.findFragmentByTag("javaClass") as AcquisitionDiscountDialog
        assertEquals(again.getString(R.string.description_acquisition_discount, PriceFormatter.format(20.0)), sheet.description)
    }
}
