/*
 * Finishes the mail support activity whenever the attached view is clicked.
 */
package app.helpcenter.listeners

import android.view.View
import com.velrevo.presentation.views.activities.helpcenter.MailSupportActivity

class MailSupportCloseListener(private val activity: MailSupportActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
