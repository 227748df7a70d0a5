package com.velrevo.presentation.views.activities.addresses

import android.os.Looper
import app.contracts.AuthTokenStore
import app.di2.loadAccountModules
import com.velrevo.app.AppController
import kotlinx.android.synthetic.main.activity_select_address.rcvAddresses
import kotlinx.android.synthetic.main.item_my_address.view.imvDeleteAddress
import kotlinx.android.synthetic.main.item_my_address.view.txvNameAddress
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn
import stubs.backend.account

/** J18: the address screen lists the user's saved addresses from the backend stand-in and deletes one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class SelectAddressActivityTest {

    private val server = BackendStandIn.start(0)

    @After
    fun tearDown() {
        BackendStandIn.stop()
        RxAndroidPlugins.reset()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun savedAddressesAreListedAndOneIsDeleted() {
        loadAccountModules(server.url("/api/").toString())
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")
        val activity = Robolectric.buildActivity(SelectAddressActivity::class.java).setup().get()
        waitFor { activity.rcvAddresses.adapter?.itemCount == 2 }
        activity.rcvAddresses.measure(0, 0)
        activity.rcvAddresses.layout(0, 0, 1000, 2000)
        assertEquals("Casa", activity.rcvAddresses.getChildAt(0).txvNameAddress.text.toString())

        activity.rcvAddresses.getChildAt(0).imvDeleteAddress.performClick()
        waitFor { activity.rcvAddresses.adapter?.itemCount == 1 }
        assertEquals(listOf(2L), BackendStandIn.data.account.addresses.filter { it.userId == 1 }.map { it.id })
    }
}
