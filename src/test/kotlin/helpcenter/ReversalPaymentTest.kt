/*
 * Drives ReversalPaymentActivity for order 5001 with an order amount of 90000. launch fills the
 * name, identity number, description and refund reason, then waits until the identity document
 * field is filled. Each test then picks a refund type and an account type before sending. Results
 * are read back from the Zendesk request provider. The controller kept by launch is destroyed
 * after every test.
 */
package helpcenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.velrevo.R
import com.velrevo.app.AppController
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import formatting.format
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import zendesk.support.Request
import zendesk.support.Support

/** J20 refund of an order: the form checks its fields and the refund value against the order's total, then becomes a ticket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class ReversalPaymentTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set only by launch. tearDown throws UninitializedPropertyAccessException if a test never
     * called it.
     */
    private lateinit var controller: ActivityController<ReversalPaymentActivity>

    @Before
    fun setUp() = startHelpCenterKoin(context)

    @After
    fun tearDown() {
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }

    private fun launch(): ReversalPaymentActivity {
        // orderAmount is an Int extra, and 90000 is the ceiling a refund value is checked against.
        controller = Robolectric.buildActivity(
            ReversalPaymentActivity::class.java,
            Intent(context, ReversalPaymentActivity::class.java)
                .putExtra("orderId", "5001").putExtra("storeId", "101").putExtra("reference", "VR-5001")
                .putExtra("title", "Solicitar reembolso").putExtra("orderAmount", 90000)
        ).setup()
        return controller.get().apply {
            with(binding) {
                tieReversalPaymentUserName.setText("Ana Gómez")
                tieReversalPaymentIdentityNumber.setText("1020304050")
                tieReversalPaymentCaseDescription.setText("Me cobraron dos veces")
            }
            refundReasonSelector.selectById(0)
            // The document types load in the background, then the field asks for one.
            repeat(100) {
                // Up to 100 rounds of 50 ms while the field is empty. If it never fills, launch
                // returns anyway and the later send has to cope with an empty field.
                if (binding.tieReversalPaymentIdentityDocument.text.isNullOrEmpty()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            }
        }
    }

    /**
     * Returns only what the callback set before getAllRequests returned, so it relies on a
     * synchronous answer.
     */
    private fun tickets(): List<Request> {
        var all: List<Request> = emptyList()
        Support.INSTANCE.provider()?.requestProvider()?.getAllRequests(object : ZendeskCallback<List<Request>>() {
            override fun onSuccess(result: List<Request>) { all = result }
            override fun onError(error: ErrorResponse?) {}
        })
        return all
    }

    private fun ReversalPaymentActivity.send() {
        // 600 ms clears that half-second window, so two send calls in one test both register.
        Thread.sleep(600) // the button takes one tap per half second
        binding.btnSendReversalPayment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun partialRefundBecomesATicketWithItsValue() {
        val activity = launch()
        // Id 1 is the partial refund, and choosing it shows the refund value field.
        activity.refundTypeSelector.selectById(1)
        assertEquals(View.VISIBLE, activity.binding.tilReversalPaymentRefundValue.visibility)
        activity.binding.tieReversalPaymentRefundValue.setText("50000")
        // The typed digits are rewritten with the same format() used to build the expected text.
        assertEquals(50000.0.format(), activity.binding.tieReversalPaymentRefundValue.text.toString())
        // A partial refund goes to a current account only.
        activity.accountTypeSelector.selectById(0)
        // The field stays empty because the type at id 0 is refused for a partial refund.
        assertEquals("", activity.binding.tieReversalPaymentAccountType.text.toString())
        activity.accountTypeSelector.selectById(1)
        activity.send()

        // Matches the newest request whose description mentions a partial refund.
        val ticket = tickets().last { it.description.contains("Reembolso parcial") }
        assertEquals("Solicitar reembolso VR-5001", ticket.subject)
        // The tags are "15", then the orderId extra, then the storeId extra. The subject is the
        // title extra followed by the reference.
        assertEquals(listOf("15", "5001", "101"), ticket.tags)
        // The value appears in the description in the same formatted form as in the field.
        assertTrue(ticket.description.contains("Valor a reembolsar: ${50000.0.format()}"))
        assertTrue(ticket.description.contains("Tipo de cuenta: Cuenta corriente"))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(USER_EMAIL, shadowOf(activity).resultIntent.getStringExtra("email"))
    }

    @Test
    fun refundAboveTheOrderTotalOrWithABadEmailIsNotSent() {
        val activity = launch()
        val before = tickets().size
        activity.refundTypeSelector.selectById(1)
        activity.accountTypeSelector.selectById(1)
        // 90001 is one above the 90000 order amount.
        activity.binding.tieReversalPaymentRefundValue.setText("90001")
        activity.binding.tieReversalPaymentEmail.setText("ana@")
        // Both errors are expected from a single send, so this form reports every failed field at
        // once.
        activity.send()
        assertEquals(context.getString(R.string.error_refund_value_greater_than_total), activity.binding.tieReversalPaymentRefundValue.error)
        assertEquals(context.getString(R.string.reversalpayment_error_invalid_email), activity.binding.tieReversalPaymentEmail.error)
        assertEquals(before, tickets().size)

        // A total refund needs no value: the field goes away empty and the order's total is not checked.
        activity.binding.tieReversalPaymentEmail.setText(USER_EMAIL)
        activity.refundTypeSelector.selectById(0)
        assertEquals(View.GONE, activity.binding.tilReversalPaymentRefundValue.visibility)
        // For a total refund, the account type at id 0 is accepted.
        activity.accountTypeSelector.selectById(0)
        activity.send()
        // Exactly one request was added, and it came from this send.
        assertEquals(before + 1, tickets().size)
        assertFalse(tickets().last().description.contains("Valor a reembolsar"))
    }
}
