/*
 * Routes any click on the attached view to the help center activity's back-press handling.
 */
package app.helpcenter.listeners

import android.view.View
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity

class BackClickListener(private val activity: HelpCenterActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.onBackPressed()
}
