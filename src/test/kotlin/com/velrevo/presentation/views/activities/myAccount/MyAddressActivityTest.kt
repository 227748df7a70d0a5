/*
 * Loads the address list from BackendStandIn and deletes its first entry through a confirmation
 * dialog. The test waits for the adapter to hold two items and lays the RecyclerView out by hand
 * so it has child views to click. It then presses the AlertDialog's positive button and waits for
 * the count to drop to one. Afterwards, the only address left for user 1 on the server has id 2.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.contracts.AuthTokenStore
import app.di2.loadAccountModules
import com.velrevo.R
import com.velrevo.app.AppController
import io.reactivex.android.plugins.RxAndroidPlugins
import kotlinx.android.synthetic.main.item_my_address.view.imvDeleteAddress
import kotlinx.android.synthetic.main.item_my_address.view.txvNameAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn
import stubs.backend.account

/** J18: my addresses lists the user's addresses from the backend stand-in; a confirmed delete removes one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class MyAddressActivityTest {

    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    /**
     * Polls every 20 ms for up to 30 s, idling the main looper each round; a timeout returns
     * quietly and leaves the failure to the assertions.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun confirmedDeleteRemovesTheAddress() {
        loadAccountModules(server.url("/api/").toString())
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")
        val activity = Robolectric.buildActivity(MyAddressActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvListMyAddress)!!
        // The adapter fills asynchronously from the server, so without this wait there would be no
        // rows.
        waitFor { list.adapter?.itemCount == 2 }
        // Without an explicit measure and layout the RecyclerView has no child views. Bounds of
        // 1000 by 2000 leave room for both rows.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("Casa", list.getChildAt(0).txvNameAddress.text.toString())

        list.getChildAt(0).imvDeleteAddress.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.adapter?.itemCount == 1 }
        // Deleting row 0, the first address, leaves only id 2 among user 1's addresses.
        assertEquals(listOf(2L), BackendStandIn.data.account.addresses.filter { it.userId == 1 }.map { it.id })
    }
}
