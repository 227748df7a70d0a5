/*
 * Runs PaymentMethodActivity against BackendStandIn with user 1 signed in, and zone 11 stored both
 * as the store's zone and as checkout_zone_id. The tests wait for the adapter to fill, then lay
 * out the list by hand so rows can be tapped by adapter position. They check the activity the
 * continue button starts, the error and retry path for a zone without methods, and the
 * installments the card form offers. They also check that chosen cash is preselected on reopening
 * and that the prize detail dialog survives recreation. tearDown resets RxJavaPlugins so the error
 * handler one test sets does not reach the others.
 */
package com.velrevo.presentation.views.activities.paymentMethod

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.PrizeBinDetailDialog
import app.prefs2.UserPreferences
import com.velrevo.R
import com.velrevo.app.startManifestFirebase
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import com.velrevo.app.idleUntil
import android.widget.EditText
import checkout.payment.InstallmentFragment
import io.reactivex.exceptions.CompositeException
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/** J14: the payment methods of the checkout's zone are listed with the user's cards; PSE opens its step. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        GlobalContext.get().get<UserPreferences>().apply { setAuthToken("access-1"); setUserId(1) }
        // commit writes synchronously, so store 101 and zone 11 are set before any screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 101).putInt("zoneId", 11).commit()
        RuntimeEnvironment.getApplication().getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE).edit()
            .putInt("checkout_zone_id", 11).commit()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        BackendStandIn.stop()
    }

    @Test
    fun zoneMethodsAreListedAndPseOpensItsStep() {
        val activity = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
        // Polls up to 100 rounds of 50 ms, idling the main looper until the methods arrive.
        repeat(100) { if (activity.paymentMethodsAdapter.itemCount == 0) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        val methods = activity.paymentMethodsAdapter.paymentMethods
        // The user's card, with id "1", sits at position 1 right after the first entry. The PSE
        // row is at position 3.
        assertEquals(listOf("Pago en línea", "1", "Tarjeta de crédito", "Débito - PSE", "Pago en casa", "Efectivo", "Datáfono"), methods.map { it.id })
        assertEquals("1111", methods[1].creditCardInfo!!.lastFour)

        val list = activity.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Position 3 is "Débito - PSE".
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once a row is picked, continue must be enabled before it is tapped.
        activity.findViewById<View>(R.id.btnContinuePaymentMethod)!!.apply { assertEquals(true, isEnabled) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentMethodPseActivity::class.java.name, next.component!!.className)
        // The chosen method's id travels to the PSE step in PAYMENT_METHOD_ID.
        assertEquals("Débito - PSE", next.getStringExtra("PAYMENT_METHOD_ID"))
    }

    @Test
    fun aZoneWithoutMethodsShowsTheErrorThenTryLaterThenCloses() {
        // Zone 99 is set in both preferences. The server has no methods for it, so the screen
        // shows its error layout.
        RuntimeEnvironment.getApplication().getSharedPreferences("checkoutPreferences", Context.MODE_PRIVATE).edit()
            .putInt("checkout_zone_id", 99).commit()
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("zoneId", 99).commit()
        val activity = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
        val error = activity.findViewById<View>(R.id.layoutError)!!
        repeat(100) { if (error.visibility != View.VISIBLE) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(View.VISIBLE, error.visibility)
        val message = error.findViewById<TextView>(R.id.txvMessageSomethingIsWong)!!
        assertEquals(activity.getString(R.string.error_retry), message.text.toString())

        val retry = error.findViewById<View>(R.id.btnRetry)!!
        // The first retry changes the message from error_retry to error_try_later.
        retry.performClick()
        repeat(100) { if (message.text == activity.getString(R.string.error_retry)) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(activity.getString(R.string.error_try_later), message.text.toString())
        // After a 600 ms pause, the second tap, made while try-later is shown, is expected to
        // finish the activity.
        Thread.sleep(600)
        retry.performClick()
        assertEquals(true, activity.isFinishing)
    }

    /** The card form opened here offers the zone's installments, with no unhandled error. */
    @Test
    fun theCardFormOffersTheZonesInstallmentsWithNoUnhandledError() {
        val unhandled = ArrayList<Throwable>()
        // Errors that RxJava would send to its global handler are collected here instead.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        val activity = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
        idleUntil { activity.paymentMethodsAdapter.itemCount > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Position 2 is "Tarjeta de crédito", which leads to the card form.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.btnContinuePaymentMethod)!!.performClick()
        // The card form is built from the intent the continue tap recorded, so it gets the same
        // extras.
        val form = Robolectric.buildActivity(CreditCardActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        form.findViewById<EditText>(R.id.tieNumberCreditCard)!!.setText("4242424242424242")
        val installments = form.supportFragmentManager.fragments.filterIsInstance<InstallmentFragment>().single().singleChoiceDialog
        // The installment options load after the card number is entered, so the test waits for
        // them.
        idleUntil { installments.getItemCount() > 0 }
        // Colombia's zone 11 offers 1 to 36 installments for a Visa.
        assertEquals(36, installments.getItemCount())
        // CompositeException is flattened so every wrapped error is listed. Comparing text against
        // an empty list shows them all when the assert fails.
        assertEquals(emptyList<String>(), unhandled.flatMap { (it as? CompositeException)?.exceptions ?: listOf(it) }.map { it.toString() })
    }

    /** Cash chosen here is the checkout's payment method, preselected when the step opens again. */
    @Test
    fun cashChosenHereIsKeptAsTheCheckoutsPaymentMethod() {
        // Builds a fresh screen and waits for its methods. It is called twice, so the second
        // screen reads what the first one saved.
        val open = {
            Robolectric.buildActivity(PaymentMethodActivity::class.java).setup().get()
                .also { activity -> idleUntil { activity.paymentMethodsAdapter.itemCount > 0 } }
        }
        val first = open()
        val list = first.findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Cash's position is looked up by id, not fixed.
        list.findViewHolderForAdapterPosition(first.paymentMethodsAdapter.paymentMethods.indexOfFirst { it.id == "Efectivo" })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        first.findViewById<View>(R.id.btnContinuePaymentMethod)!!.performClick()
        // peekNextStartedActivity leaves the intent queued. The wait ends once the continue tap
        // has started the next activity.
        idleUntil { shadowOf(first).peekNextStartedActivity() != null }
        // A second screen, built after the first continued, must preselect "Efectivo".
        assertEquals("Efectivo", open().paymentMethodsAdapter.getSelectedPaymentMethod()?.id)
    }

    /** The card prize's detail, opened from the prize banner's "more info", comes back when the screen is made again (a rotation). */
    @Test
    fun thePrizeDetailOutlivesARotation() {
        val screen = Robolectric.buildActivity(PaymentMethodActivity::class.java).setup()
        // "more info" sits inside the prize banner, so the banner is found first.
        screen.get().findViewById<View>(R.id.brandPrizeBanner)!!.findViewById<View>(R.id.txvBannerMoreInfo)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("PrizeBinDetailDialog") is PrizeBinDetailDialog)
        // recreate rebuilds the activity as a rotation does, and the restored fragment manager
        // must bring back the dialog under its tag.
        screen.recreate()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("PrizeBinDetailDialog") is PrizeBinDetailDialog)
    }
}
