/*
 * Handles the update dialog's buttons by their which-code. Positive opens urlToOpen through an
 * ACTION_VIEW intent and finishes the splash. Negative asks the view model to skip the update. Any
 * other code, such as neutral, does nothing.
 */
package app.ui.listeners2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.velrevo.presentation.views.activities.SplashActivity

class SplashUpdateDialogAction(
    private val activity: SplashActivity,
    private val urlToOpen: String
) : (Int) -> Unit {

    override fun invoke(which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen))
                activity.startActivity(intent)
                activity.finish()
            }
            DialogInterface.BUTTON_NEGATIVE -> {
                activity.splashViewModel.skipUpdate()
            }
            else -> Unit
        }
    }
}
