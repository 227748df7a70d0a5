package com.velrevo.presentation.views.activities.marketplace

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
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
import stubs.backend.BackendStandIn
import java.time.Duration

/** J5: the marketplace lists the stored city's stores from the backend and opens the one tapped. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun listsTheCitysStoresAndOpensTheTappedOne() {
        val activity = Robolectric.buildActivity(MarketplaceActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // The stores come on the app's io threads, then fade in.
        for (i in 1..60) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ((list.adapter?.itemCount ?: 0) > 0) break
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val titles = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txvStoreCardTitle)!!.text.toString()
        }
        assertEquals(listOf("Velrevo Súper", "Velrevo Express"), titles)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cnlStoreCardMainContent)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
