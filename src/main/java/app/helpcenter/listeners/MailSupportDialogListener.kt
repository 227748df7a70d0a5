/*
 * Each click opens a new image-options dialog, passing the mail support activity as both
 * constructor arguments.
 */
package app.helpcenter.listeners

import android.view.View
import app.dialogs.SelectImageOptionsDialog
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity

class MailSupportDialogListener(private val activity: MailSupportActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelectImageOptionsDialog(activity, activity).show()
    }
}
