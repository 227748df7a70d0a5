package app.login.callbacks

import android.content.Intent
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that fires when the user wants to login with an email.
 * Sends an analytics event.
 * Prepares the activity for result request.
 */
class LoginEmailClickListener(private val activity: LoginUserActivity)
    : d_2<Unit> {
    override fun accept(unit: Unit) = activity.run {
        // Request code 1001 identifies this result when it returns to the activity.
        LoginUserActivity.getAnalytics(this).trackUserLogin("email")
        startActivityForResult(
                Intent(activity, LoginWithEmailActivity::class.java).apply {
                    // Passes the current screen on so the email login knows where it was opened
                    // from.
                    putExtra("screen", screen)
                }, 1001)
    }
}
