package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import analytics.TripleDependencyProvider
import analytics.UserProperties
import app.analytics.events.ScreenEventsDispatcher
import app.di2.prizesModule
import app.json.ApiResponseParser
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.presentation.views.fragments.PrizeSelectedFragment
import com.velrevo.presentation.views.fragments.PrizesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.SessionInfoImpl
import stubs.backend.BackendStandIn

/** J21: after checkout the prizes screen offers the campaign's prizes; the customer picks one and sees it confirmed. */
@RunWith(RobolectricTestRunner::class)
class PrizesActivityTest {

    @After
    fun stop() = BackendStandIn.stop()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun picksAnAvailablePrizeAndShowsItConfirmed() {
        val server = BackendStandIn.start(0)
        val app = RuntimeEnvironment.getApplication()
        val storePrefs = app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE)
        storePrefs.edit().putInt("storeId", 101).commit()
        // Into the app's running Koin: the prizes module and the bindings of modules not in the build yet.
        loadKoinModules(listOf(prizesModule, module {
            single(named("baseUrl")) { server.url("/api/").toString() }
            single { StoreConfigPrefs(storePrefs) }
            single { UserPreferences(app.getSharedPreferences("userPreferences", Context.MODE_PRIVATE)) }
            single { ApiResponseParser() }
            single { UserProperties(SessionInfoImpl(get(), UserPrefs(app.getSharedPreferences("configPreferences", Context.MODE_PRIVATE)), get())) }
            single { ScreenEventsDispatcher(get()) }
            single(definition = TripleDependencyProvider)
        }))

        val intent = Intent(app, PrizesActivity::class.java).putExtra("orderId", 5001L)
        val controller = Robolectric.buildActivity(PrizesActivity::class.java, intent).setup()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fraNavigationPrizes) as NavHostFragment
        val prizes = host.childFragmentManager.primaryNavigationFragment as PrizesFragment
        idleUntil { prizes.prizesAdapter.itemCount == 3 }
        assertEquals("Regalo por tu compra", activity.findViewById<TextView>(R.id.txvNameCampaign)!!.text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.rcvPrizes)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val confirm = activity.findViewById<TextView>(R.id.btnConfirm)!!
        // The sold-out prize cannot be picked; an available one can.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.cardPrize)!!.performClick()
        assertFalse(confirm.isEnabled)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cardPrize)!!.performClick()
        assertTrue(confirm.isEnabled)
        assertEquals(listOf(true, false, false), prizes.prizesAdapter.prizes.map { it.isChecked })

        confirm.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is PrizeSelectedFragment }
        assertEquals("¡Tu regalo llegará con tu pedido!", activity.findViewById<TextView>(R.id.txvCampaignConfirmationName)!!.text.toString())
        assertEquals("Recibirás Yogur griego", activity.findViewById<TextView>(R.id.txvPrizeName)!!.text.toString())

        activity.findViewById<TextView>(R.id.btnConfirm)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(102, shadowOf(activity).resultCode)
    }
}
