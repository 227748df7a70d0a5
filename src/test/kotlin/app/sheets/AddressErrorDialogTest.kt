package app.sheets

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.StoreIdentificationData
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import java.time.Duration

/** J18: a store out of reach of the chosen address offers another address for that store, or a comment by mail. */
@RunWith(RobolectricTestRunner::class)
class AddressErrorDialogTest {

    /**
     * Assigned only inside sheet(), so every test must call sheet() or tearDown fails on an
     * uninitialized lateinit.
     */
    private lateinit var controller: ActivityController<MarketplaceActivity>

    @Before
    fun setUp() {
        BackendStandIn.start()
        val stores = BackendStandIn.data.stores
        // The entry is replaced with a copy that carries the new status. If no store has id 102,
        // first throws before the set runs.
        stores[stores.indexOfFirst { it.id == 102 }] = stores.first { it.id == 102 }.copy(businessStatus = "UNAVAILABLE")
        // commit writes synchronously, so the country and city are stored before setup() starts
        // the activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    @After
    fun tearDown() {
        // The activity is torn down in lifecycle order before the backend it talks to stops.
        controller.pause().stop().destroy()
        BackendStandIn.stop()
    }

    /** The sheet the marketplace shows for a tap on the store out of reach. */
    private fun sheet(): AddressErrorDialog {
        controller = Robolectric.buildActivity(MarketplaceActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // Polls at most 60 times until the list holds at least two items, for at most about 3 s of
        // real time. Each pass sleeps 50 ms so work off the main thread can progress, then runs
        // 100 ms of posted main-thread work.
        for (i in 1..60) {
            if ((list.adapter?.itemCount ?: 0) >= 2) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // A manual measure and a layout into a 1080x4000 box bind enough rows for position 1 to
        // have a view holder to click.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // The test relies on position 1 being the card of the store made unavailable. A tap on its
        // main content is what opens the sheet.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cnlStoreCardMainContent)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The looper first runs the click's posted work. first throws if no AddressErrorDialog was
        // shown.
        return ShadowDialog.getShownDialogs().first { it is AddressErrorDialog } as AddressErrorDialog
    }

    @Test
    fun aGuestWithoutAddressesIsOfferedANewOneForTheStore() {
        // The contained button must start AddressActivity with the store passed as a parcelable
        // under EXTRA_STORE. Its title identifies the unavailable store.
        sheet().findViewById<Button>(R.id.btnFullSheetContained)!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AddressActivity::class.java.name, next.component!!.className)
        assertEquals("Velrevo Express", next.getParcelableExtra<StoreIdentificationData>("EXTRA_STORE")!!.title)
    }

    @Test
    fun aCommentIsMailedAndTheSheetCloses() {
        val sheet = sheet()
        // The outlined button starts a chooser that wraps an ACTION_SENDTO intent, the mail route,
        // and it also dismisses the sheet.
        sheet.findViewById<Button>(R.id.btnFullSheetOutlined)!!.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, next.action)
        assertEquals(Intent.ACTION_SENDTO, next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertFalse(sheet.isShowing)
    }
}
