/*
 * Exercises MailSupportActivity, the form that turns a message into a Zendesk request, with Koin
 * prepared by startHelpCenterKoin. launch passes the help center order id, the selected option and
 * a mail support order id as extras. tickets reads back every request the Support request provider
 * holds, so whether a send happened is judged by what appears there. The tests cover a send with
 * an attachment, the order in which the two fields are checked, and the information dialog shown
 * for one option.
 */
package helpcenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.sheets.MailSupportAlertDialog
import com.velrevo.R
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.entities.DocumentTypeEntity
import org.koin.core.context.GlobalContext
import com.velrevo.app.AppController
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zendesk.support.Request
import zendesk.support.Support

@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class MailSupportTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startHelpCenterKoin(context)

    /**
     * The extras end up on the request: help_center_order_id becomes the subject, and the tags are
     * the option followed by mail_support_order_id, giving "7" and "12" here.
     */
    private fun launch(option: String = "7") = Robolectric.buildActivity(
        MailSupportActivity::class.java,
        Intent(context, MailSupportActivity::class.java)
            .putExtra("help_center_order_id", "4711")
            .putExtra("HELP_CENTER_OPTION_SELECTED", option)
            .putExtra("mail_support_order_id", "12")
    ).setup().get()

    /**
     * Returns only what the callback set before getAllRequests returned, so it relies on the
     * provider answering synchronously. An error leaves the list empty.
     */
    private fun tickets(): List<Request> {
        var all: List<Request> = emptyList()
        Support.INSTANCE.provider()?.requestProvider()?.getAllRequests(object : ZendeskCallback<List<Request>>() {
            override fun onSuccess(result: List<Request>) { all = result }
            override fun onError(error: ErrorResponse?) {}
        })
        return all
    }

    /**
     * Idling the main looper after the click lets the send finish before the test inspects the
     * activity.
     */
    private fun MailSupportActivity.send(message: String) {
        binding.tieMessageSupport.setText(message)
        binding.btnSendMailSupport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mailWithAnImageBecomesATicketWithItsUpload() {
        val activity = launch()
        // The email field is filled from the session's user before anything is typed.
        assertEquals(USER_EMAIL, activity.binding.tieMailSupport.text.toString())
        // Three bytes are written so the file exists and has content when attachSelectedFile reads
        // it.
        activity.selectedFilePath = File.createTempFile("receipt", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path
        activity.attachSelectedFile()
        activity.send("Llegó incompleto")

        // last() takes the request created by this send.
        val ticket = tickets().last()
        assertEquals("4711", ticket.subject)
        assertEquals("Llegó incompleto", ticket.description)
        // The option tag comes before the order tag.
        assertEquals(listOf("7", "12"), ticket.tags)
        assertTrue(activity.supportImages.single().isUploaded)
        val result = shadowOf(activity)
        // A successful send finishes with RESULT_OK. The upload-error extra defaults to true here,
        // so a missing extra fails the check.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(USER_EMAIL, result.resultIntent.getStringExtra("email"))
        assertFalse(result.resultIntent.getBooleanExtra("ERROR_WHEN_UPLOAD_FILES", true))
    }

    @Test
    fun formChecksTheEmailBeforeTheMessage() {
        val activity = launch()
        val before = tickets().size
        // An address with nothing after the at sign fails the email check. With both fields bad,
        // only the email error is set, because the message is not checked yet.
        activity.binding.tieMailSupport.setText("ana@")
        activity.send("")
        assertEquals(context.getString(R.string.help_center_support_form_error_email), activity.binding.tilMailSupport.error)
        assertNull(activity.binding.tilMessageSupport.error)

        activity.binding.tieMailSupport.setText(USER_EMAIL)
        // Once the email is valid, its error is cleared and the empty message is reported next.
        activity.send("")
        assertNull(activity.binding.tilMailSupport.error)
        assertEquals(context.getString(R.string.help_center_support_form_error_message), activity.binding.tilMessageSupport.error)
        // Neither invalid attempt created a request or closed the form.
        assertEquals(before, tickets().size)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun billingChangeFirstNamesTheCompanyDocumentsToAttach() {
        // Two of the three types are of kind Empresa. blockingAwait makes the insert finish on the
        // io scheduler before the activity loads the types.
        GlobalContext.get().get<DocumentTypeDao>().insert(listOf(
            DocumentTypeEntity(1, "CC", "Cédula", "Persona", "^[0-9]+$"),
            DocumentTypeEntity(2, "NIT", "NIT", "Empresa", "^[0-9]+$"),
            DocumentTypeEntity(3, "RUT", "RUT", "Empresa", "^[0-9]+$"))).subscribeOn(Schedulers.io()).blockingAwait()
        val activity = launch(option = "5")
        // Waits up to about 5 seconds, in 50 ms steps, idling the main looper. Once the dialog is
        // found, the remaining rounds do nothing.
        repeat(100) {
            if (activity.supportFragmentManager.findFragmentByTag("MailSupportInfoDialog") == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
        val info = activity.supportFragmentManager.findFragmentByTag("MailSupportInfoDialog") as MailSupportAlertDialog
        // The dialog names the Empresa document types joined by a slash, NIT then RUT, and leaves
        // out the Persona type CC.
        assertEquals(context.getString(R.string.description_first_part_body_email_invoice_to_company_help_center, "NIT/RUT"),
            info.requireView().findViewById<TextView>(R.id.txvDescriptionAlert)!!.text.toString())
    }
}
