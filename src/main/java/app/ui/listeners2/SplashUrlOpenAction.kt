/*
 * Button handler that ignores which button was pressed: it always opens urlToOpen with an
 * ACTION_VIEW intent and then finishes the splash activity.
 */
package app.ui.listeners2

import android.content.Intent
import android.net.Uri
import com.velrevo.presentation.views.activities.SplashActivity

class SplashUrlOpenAction(
    private val activity: SplashActivity,
    private val urlToOpen: String
) : (Int) -> Unit {

    override fun invoke(which: Int) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen)))
        activity.finish()
    }
}
