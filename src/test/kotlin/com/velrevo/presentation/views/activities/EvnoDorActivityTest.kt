package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import app.evnodor.EmptyStateFragment
import app.evnodor.EvnoDorFragment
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
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putInt("warehouseId", 1001).putString("storeIdModality", "101")
            .putString("storeName", "Velrevo Súper").putString("type", "supermarket").commit()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun open(tag: String): EvnoDorActivity {
        // The extras StoryChannelFragment.onActionClicked gives for a product set story.
        val intent = Intent(RuntimeEnvironment.getApplication(), EvnoDorActivity::class.java).putExtras(bundleOf(
            "typeToOpen" to "product_set", "tag" to tag, "description" to "Frutas de temporada", "storyId" to 9001L
        ))
        val activity = Robolectric.buildActivity(EvnoDorActivity::class.java, intent).setup().get()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) != null) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aProductSetStoryShowsTheProductsOfItsTag() {
        val activity = open("fresco")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) as EvnoDorFragment
        assertEquals("Frutas de temporada", activity.findViewById<TextView>(R.id.txvEvnoDorDescription)!!.text.toString())
        assertEquals(1, fragment.getProductsAdapter().itemCount)
    }

    @Test
    fun aTagWithoutProductsShowsTheSetAsNotAvailable() {
        val activity = open("agotado")
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.flContainerStoryWithProducts) is EmptyStateFragment)
        assertEquals("Estos productos no están disponibles", activity.findViewById<TextView>(R.id.txvEmptyStateTitle)!!.text.toString())
    }
}
