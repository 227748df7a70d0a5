/*
 * Given a document-type text, shows an info dialog whose message inserts that text into the
 * invoice help-center description. It then stores a newly registered image picker launcher on the
 * activity.
 */
package app.helpcenter.listeners

import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity

class MailSupportDocumentLambda(private val activity: MailSupportActivity) : (String) -> Unit {
    override fun invoke(documentsType: String) {
        val title: String = activity.getString(R.string.title_change_billing_data_support)
        val message: String = activity.getString(
            R.string.description_first_part_body_email_invoice_to_company_help_center,
            documentsType
        )

        activity.showInfoDialog(title, message)
        activity.imagePickerLauncher = activity.registerPicker(1005)
    }
}
