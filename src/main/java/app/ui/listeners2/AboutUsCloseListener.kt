/*
 * Finishes the given AboutUsActivity whenever the view it is attached to is clicked.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.AboutUsActivity

class AboutUsCloseListener(
    private val activity: AboutUsActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
