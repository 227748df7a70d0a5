/*
 * Runs EvnoDorActivity under Robolectric with the extras a story's call to action sends, against
 * BackendStandIn, which setUp starts and tearDown stops. setUp also seeds store preferences so the
 * screen has a store, warehouse and modality to load products for. open() builds the activity and
 * then pumps the main looper until a fragment lands in flContainerStoryWithProducts, because
 * loading finishes after setup(). The tests then check which fragment was chosen and drive its
 * views.
 */
package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.evnodor.EmptyStateFragment
import app.evnodor.EvnoDorFragment
import app.evnodor.ProductDetailFragment
import androidx.appcompat.widget.AppCompatButton
import com.velrevo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J11: a story's call to action opens its product set: the products of the story's tag under its description. */
@RunWith(RobolectricTestRunner::class)
class EvnoDorActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        // commit() writes the values synchronously, so they are in place before any activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putInt("warehouseId", 1001).putString("storeIdModality", "101")
            .putString("storeName", "Velrevo Súper").putString("type", "supermarket").commit()
    }

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy; stays null if a test
     * never opened one.
     */
    private var controller: org.robolectric.android.controller.ActivityController<EvnoDorActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /**
     * type defaults to "product_set"; "product" opens a single product's detail instead.
     */
    private fun open(tag: String, type: String = "product_set"): EvnoDorActivity {
        // The extras StoryChannelFragment.onActionClicked gives for a product set story.
        val intent = Intent(RuntimeEnvironment.getApplication(), EvnoDorActivity::class.java).putExtras(bundleOf(
            "typeToOpen" to type, "tag" to tag, "description" to "Frutas de temporada", "storyId" to 9001L
        ))
        val activity = Robolectric.buildActivity(EvnoDorActivity::class.java, intent).also { controller = it }.setup().get()
        // Up to 100 rounds of idling with 50 ms sleeps, about five seconds, ending early once the
        // container holds a fragment. Results finished on other threads arrive only when the main
        // looper is idled.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) != null) break
            Thread.sleep(50)
        }
        // One last idle delivers anything posted in the same round the fragment appeared.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aProductSetStoryShowsTheProductsOfItsTag() {
        val activity = open("fresco")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) as EvnoDorFragment
        assertEquals("Frutas de temporada", activity.findViewById<TextView>(R.id.txvEvnoDorDescription)!!.text.toString())
        // For tag "fresco" the set holds exactly one product.
        assertEquals(1, fragment.getProductsAdapter().itemCount)
    }

    @Test
    fun theSetsProductsReplacedByNoneLeaveNoRow() {
        val activity = open("fresco")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) as EvnoDorFragment
        val list = activity.findViewById<RecyclerView>(R.id.rcvStoryWithProducts)!!
        // measure(0, 0) passes UNSPECIFIED specs, and layout fixes a 1080 x 1600 box. Without a
        // layout pass the RecyclerView has no child views to count.
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        assertEquals(1, list.childCount)
        // An empty list must remove the row at the next layout rather than leave a stale view.
        fragment.getProductsAdapter().setItems(emptyList())
        list.measure(0, 0); list.layout(0, 0, 1080, 1600)
        assertEquals(0, list.childCount)
    }

    @Test
    fun aTagWithoutProductsShowsTheSetAsNotAvailable() {
        val activity = open("agotado")
        // A tag with no products gets the empty-state fragment instead of the product list.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) is EmptyStateFragment)
        assertEquals("Estos productos no están disponibles", activity.findViewById<TextView>(R.id.txvEmptyStateTitle)!!.text.toString())
    }

    @Test
    fun aProductStoryTogglesTheDescriptionAndTheSpecificationsAndOffersTheProduct() {
        val activity = open("fresco", "product")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) is ProductDetailFragment)
        // About a second of idling lets the product detail load before its button is read.
        for (i in 0 until 40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val button = activity.findViewById<AppCompatButton>(R.id.btnAddToCartDetail)!!
        assertEquals("Agregar", button.text.toString())
        assertTrue(button.isEnabled)

        val more = activity.findViewById<TextView>(R.id.txvShowMoreDetail)!!
        val description = activity.findViewById<TextView>(R.id.txvDetailProduct)!!
        more.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ver menos", more.text.toString())
        // Expanded, the description has no line limit; collapsed, it shows two lines.
        assertEquals(Int.MAX_VALUE, description.maxLines)
        assertEquals("Manzana roja nacional", description.text.toString())
        Thread.sleep(600)
        more.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ver más", more.text.toString())
        assertEquals(2, description.maxLines)

        val specifications = activity.findViewById<TextView>(R.id.txvShowMoreSpecifications)!!
        // The specifications toggle changes its text on the click itself, with no idle needed.
        specifications.performClick()
        assertEquals("Ver menos", specifications.text.toString())
        specifications.performClick()
        assertEquals("Ver más", specifications.text.toString())

        // Tapping the gallery's image opens the zoom over the card; its close button hides it.
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpProductImages)!!
        // The pager needs a layout pass before its first page exists as child 0.
        pager.measure(0, 0); pager.layout(0, 0, 1080, 1080)
        pager.getChildAt(0)!!.performClick(); shadowOf(Looper.getMainLooper()).idle()
        val zoom = activity.findViewById<android.view.View>(R.id.clContainerZoomImage)!!
        assertEquals(android.view.View.VISIBLE, zoom.visibility)
        activity.findViewById<android.view.View>(R.id.imvCloseZoom)!!.performClick()
        assertEquals(android.view.View.GONE, zoom.visibility)
    }

    @Test
    fun aRefreshAfterLeavingAndComingBackStillChangesTheStore() {
        val activity = open("fresco")
        // Leaves and returns before the event is posted, so the event must still reach the
        // activity after resume.
        controller!!.pause().resume()
        Thread.sleep(200)
        // The volumetry dialog's answer posts the refresh event.
        app.cart3.ConfirmationCallback {}.onResult(true)
        // Polls for about a second until the view model's state is set.
        for (i in 0 until 40) { shadowOf(Looper.getMainLooper()).idle(); if (activity.storiesViewModel.changeModalityState.value != null) break; Thread.sleep(25) }
        assertTrue(activity.storiesViewModel.changeModalityState.value != null)
    }

    @Test
    fun aProductAlreadyInTheCartOffersOnlyAChangeOfItsQuantity() {
        // The cart row is inserted on another thread and joined, so it is stored before the
        // activity opens. Its modality "101" matches storeIdModality seeded in setUp.
        Thread {
            org.koin.core.context.GlobalContext.get().get<cartdata.CartEntityDao>().insertAll(listOf(com.velrevo.data.db.entities.CartEntity().apply {
                productId = 1001; name = "Manzana roja"; price = 5000.0; cartQuantity = 1; modality = "101"; unit = "kg"; quantity = "1"
            }))
        }.apply { start(); join() }
        val activity = open("fresco", "product")
        val button = activity.findViewById<AppCompatButton>(R.id.btnAddToCartDetail)!!
        for (i in 0 until 40) { shadowOf(Looper.getMainLooper()).idle(); if (button.text.toString() == "En el carrito") break; Thread.sleep(25) }
        assertEquals("En el carrito", button.text.toString())
        // While the product is already in the cart the button stays disabled. Tapping
        // imvAddProduct relabels it "Actualizar" and enables it.
        assertTrue(!button.isEnabled)

        activity.findViewById<android.view.View>(R.id.imvAddProduct)!!.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Actualizar", button.text.toString())
        assertTrue(button.isEnabled)
    }
}
