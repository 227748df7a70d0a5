/*
 * Runs DeleteAccountActivity, with AppController as the application, against the server
 * BackendStandIn starts. The server is started when the test instance is created, and setUp points
 * the account modules at its "/api/" URL and stores the token. deleteAndWait builds the screen,
 * taps delete and polls the fragment manager for whichever of three result sheets appears. Each
 * test then checks that sheet against BackendStandIn.data's users: user 1 is removed once its
 * orders are gone, kept while they remain, and the error sheet appears when the delete call
 * answers 500.
 */
package com.velrevo.presentation.views.activities.myAccount

import android.os.Looper
import androidx.fragment.app.Fragment
import app.contracts.AuthTokenStore
import app.di2.loadAccountModules
import app.sheets.AccountDeletedDialog
import app.sheets.DeleteAccountErrorDialog
import app.sheets.OrdersInProgressDialog
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStandIn

/** J19: deleting the account against the backend stand-in, and the orders-in-progress refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class DeleteAccountActivityTest {

    /**
     * Started in the property initializer, before setUp, so setUp can read its URL. JUnit builds a
     * new instance for each test, so each test starts it again and tearDown stops it.
     */
    private val server = BackendStandIn.start(0)

    @Before
    fun setUp() {
        // The modules get this server's base URL, so the screen's calls go to it.
        loadAccountModules(server.url("/api/").toString())
        GlobalContext.get().get<AuthTokenStore>().setAuthToken("access-1")
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        // Clears any RxAndroid scheduler hooks set during the test so they do not carry into the
        // next one.
        RxAndroidPlugins.reset()
    }

    /**
     * Kept as fields so the rotation test can recreate the same screen after deleteAndWait
     * returns.
     */
    private lateinit var screen: org.robolectric.android.controller.ActivityController<DeleteAccountActivity>
    private lateinit var activity: DeleteAccountActivity

    private fun deleteAndWait(): Fragment? {
        screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup()
        activity = screen.get()
        activity.findViewById<android.view.View>(R.id.btnDeleteMyAccount)!!.performClick()
        // Polls for up to 30 s in 20 ms rounds, idling the main looper so the response's result
        // reaches the fragment manager. It returns null if no sheet appears, and then the callers'
        // cast or is-check fails.
        val end = System.currentTimeMillis() + 30_000
        var sheet: Fragment? = null
        while (sheet == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            sheet = activity.supportFragmentManager.fragments.firstOrNull { it is AccountDeletedDialog || it is OrdersInProgressDialog || it is DeleteAccountErrorDialog }
        }
        return sheet
    }

    @Test
    fun deleteRemovesTheUser() {
        // With user 1's orders removed first, the server deletes the user and only user 2 remains.
        // The cast below fails if any other sheet came up.
        BackendStandIn.data.orders.removeIf { it.userId == 1 }
        val sheet = deleteAndWait() as AccountDeletedDialog
        assertEquals(listOf(2), BackendStandIn.data.users.map { it.id })
        // Signed out here too; "understood" leaves for the marketplace.
        assertEquals("", GlobalContext.get().get<AuthTokenStore>().getAuthToken())
        // Idling after the tap lets the start of MarketplaceActivity be recorded for
        // nextStartedActivity.
        sheet.requireView().findViewById<android.view.View>(R.id.btnUnderstandSuccessfulAccountDeletion)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MarketplaceActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun ordersInProgressKeepTheAccount() {
        // Without removing orders, user 1 still has orders in BackendStandIn.data, so the refusal
        // sheet appears and both users are kept.
        assertTrue(deleteAndWait() is OrdersInProgressDialog)
        assertEquals(listOf(1, 2), BackendStandIn.data.users.map { it.id })
    }

    /** The sheet saying the account could not be deleted (the server fails) comes back when the screen is made again (a rotation). */
    @Test
    fun theDeletionErrorSheetOutlivesARotation() {
        // The usual dispatcher is kept so every other request still gets its normal answer; only
        // paths containing "delete-account" get a 500.
        val standIn = server.dispatcher
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                if (request.path!!.contains("delete-account")) okhttp3.mockwebserver.MockResponse().setResponseCode(500)
                else standIn.dispatch(request)
        }
        assertTrue(deleteAndWait() is DeleteAccountErrorDialog)
        // recreate destroys and rebuilds the activity as a rotation does. The restored fragment
        // manager must bring back the error sheet under its tag.
        screen.recreate()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("ErrorDeletingYourAccountSheetDialog") is DeleteAccountErrorDialog)
    }
}
