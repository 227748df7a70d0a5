/*
 * Routes every click on the view it is attached to to the activity's leaveToSplash.
 */
package search.ui

import android.view.View
import com.velrevo.ui.WebViewActivity

class WebViewBackClickListener(
    private val activity: WebViewActivity
) : View.OnClickListener {
    override fun onClick(it: View?) {
        activity.leaveToSplash()
    }
}
