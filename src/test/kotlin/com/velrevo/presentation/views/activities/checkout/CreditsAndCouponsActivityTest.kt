/*
 * Drives the credits-and-coupons screen under Robolectric against BackendStandIn, after setUp
 * seeds a signed-in user, store and zone preferences, a payment method and one cart line. The
 * redeem helper opens the screen the way the confirm-order screen launches it, opens the coupon
 * form, types a code and polls the coupon view model until it leaves Loading. The first two tests
 * then check what FlagStore kept, what the screen shows and its result. The third opens the screen
 * directly with credits already flagged in preferences and checks that the coupon form stays
 * closed.
 */
package com.velrevo.presentation.views.activities.checkout

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.coupons.FlagStore
import app.json.PriceFormatter
import app.prefs2.UserPreferences
import app.state.CouponState
import cartdata.CartEntityDao
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.entities.CartEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn

/** J13 credits and coupons: opened from the confirm-order screen, a coupon is checked on the stand-in with the cart. */
@RunWith(RobolectricTestRunner::class)
class CreditsAndCouponsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller built in a test is collected so tearDown can take each one through pause,
     * stop and destroy; JUnit makes a fresh test instance per test, so the list starts empty each
     * time.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * A getter, not a stored value, so FlagStore is looked up in Koin at each read instead of when
     * the test object is built, before setUp has run.
     */
    private val coupons get() = GlobalContext.get().get<FlagStore>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        // Seeds the session the screens read: token "access-1" and user id 1.
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // commit() rather than apply(), so the values are written synchronously before any
        // activity reads them.
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit().putInt("storeId", 101)
            .putString("storeIdModality", "101").putInt("zoneId", 11).commit()
        app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE).edit().putString("payment_method_id", "Efectivo").commit()
        // One cart line: 5 units of product 1001 priced 5000, with a special price of 4000 from
        // quantity 2.
        val line = CartEntity().apply {
            productId = 1001; name = "Manzana roja"; price = 5000.0; specialPrice = 4000.0; quantitySpecialPrice = 2
            cartQuantity = 5; modality = "101"; unit = "kg"; quantity = "1"
        }
        // The insert runs off the test thread, and join() waits for it, so the row is stored
        // before any activity is built.
        Thread { GlobalContext.get().get<CartEntityDao>().insertAll(listOf(line)) }.apply { start(); join() }
    }

    @After
    fun tearDown() {
        // Ends each activity's lifecycle before the backend is stopped, so no screen is left
        // running against a stopped backend.
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    /** The coupon section opened from the confirm-order screen, [code] redeemed. */
    private fun redeem(code: String): CreditsAndCouponsActivity {
        // Built through the confirm-order screen so the coupon screen receives exactly the intent
        // that screen sends.
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java).setup().also { controllers += it }.get()
        confirm.findViewById<View>(R.id.confirmOrderItemCreditsAndCoupons)!!.performClick()
        // Robolectric records the startActivityForResult call instead of launching anything; its
        // intent is replayed below to build the coupon screen.
        val opened = shadowOf(confirm).nextStartedActivityForResult
        assertEquals(1014, opened.requestCode)
        val activity = Robolectric.buildActivity(CreditsAndCouponsActivity::class.java, opened.intent).setup()
            .also { controllers += it }.get()
        // The coupon section starts collapsed; tapping the title must open the form before a code
        // can be typed.
        activity.findViewById<View>(R.id.txvCouponsTitle)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lnlCouponForm)!!.visibility)
        activity.findViewById<TextView>(R.id.tieCouponOrCode)!!.text = code
        activity.findViewById<View>(R.id.btnRedeem)!!.performClick()
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // round so posted results reach the view model. It returns as soon as couponState is
        // non-null and not Loading; on timeout the activity is still returned and the assertions
        // report the failure.
        repeat(100) {
            val state = activity.couponsViewModel.couponState.value
            if (state != null && state !is CouponState.Loading) return activity
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun anAcceptedCouponIsKeptForTheOrder() {
        // An accepted code: FlagStore must be enabled with that exact code, the amount shown
        // formatted from 5000, and the screen's result set to RESULT_OK.
        val activity = redeem("bienvenido")
        assertTrue(coupons.isEnabled())
        assertEquals("bienvenido", coupons.getValue())
        assertEquals(PriceFormatter.format(5000.0), activity.findViewById<TextView>(R.id.txvCouponAmount)!!.text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aRefusedCouponShowsAnErrorAndIsNotKept() {
        // An unknown code: no coupon is enabled, the input layout carries an error and the coupons
        // container stays hidden.
        val activity = redeem("NOEXISTE")
        assertFalse(coupons.isEnabled())
        assertTrue(activity.findViewById<TextInputLayout>(R.id.tilCouponOrCode)!!.error != null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lnlContainerCoupons)!!.visibility)
    }

    @Test
    fun creditsAlreadyAppliedShowTheirBalanceAndKeepTheCouponClosed() {
        // Marks credits as already applied; with this flag set, tapping the coupon title must
        // leave the form closed.
        app.getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE).edit().putBoolean("credits", true).commit()
        app.getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit().putInt("country_id", 1).commit()
        // Opened without an intent, unlike redeem, so the confirm-order screen plays no part.
        val activity = Robolectric.buildActivity(CreditsAndCouponsActivity::class.java).setup().also { controllers += it }.get()
        val balance = activity.findViewById<TextView>(R.id.txvCreditsAvailable)!!
        // Waits up to about five seconds for the balance text; once text appears, the remaining
        // rounds do nothing.
        repeat(100) { if (balance.text.isEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        // 15000 is the credit balance this test expects from the backend for user 1.
        assertEquals(PriceFormatter.format(15000.0), balance.text.toString())
        activity.findViewById<View>(R.id.txvCouponsTitle)!!.performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lnlCouponForm)!!.visibility)
    }
}
