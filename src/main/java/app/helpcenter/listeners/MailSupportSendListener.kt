/*
 * Validates the mail support form on click and stops if it fails. With attachments, it identifies
 * the user by the entered email and uploads the files through the upload view model. Otherwise it
 * calls sendWithoutAttachments.
 */
package app.helpcenter.listeners

import android.util.Patterns
import android.view.View
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity
import extensions.toFiles

class MailSupportSendListener(private val activity: MailSupportActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        var valid = true

        with(activity.binding) {
            if (!Patterns.EMAIL_ADDRESS.matcher(tieMailSupport.text.toString()).matches()) {
                valid = false
                tilMailSupport.error = activity.getString(R.string.help_center_support_form_error_email)
            } else {
                tilMailSupport.error = null

                // The message is checked only when the email is valid, so each click shows at most
                // one new error. An earlier message error stays on screen until the email passes.
                if (tieMessageSupport.text.toString().isEmpty()) {
                    valid = false
                    tilMessageSupport.error =
                        activity.getString(R.string.help_center_support_form_error_message)
                } else {
                    tilMessageSupport.error = null
                }
            }
        }

        if (!valid) return

        // The email is read again here because validation passed, so it matches the address
        // pattern.
        if (activity.attachments.isNotEmpty()) {
            val email = activity.binding.tieMailSupport.text.toString()
            val files = activity.attachments.toFiles(activity)
            activity.helpCenterViewModel.value.identifyUser(email)
            activity.uploadViewModel().uploadImages(files)
        } else {
            activity.sendWithoutAttachments()
        }
    }
}
