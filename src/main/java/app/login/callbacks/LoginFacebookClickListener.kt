package app.login.callbacks

import com.facebook.login.LoginManager
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that fires when the user chooses to log in with Facebook.
 * Prepares the Facebook login request and registers the callback to fire when the Facebook
 * login is done.
 */
class LoginFacebookClickListener(private val activity: LoginUserActivity)
    : d_2<Unit> {
    override fun accept(unit: Unit) {
        activity.authTracker.value.trackUserLogin("facebook")
        // Logs out any current Facebook session first, so each attempt starts a fresh login
        // instead of reusing an old one.
        LoginManager.getInstance().run {
            logOut()
            activity.run {
                logInWithReadPermissions(this, LoginUserActivity.facebookPermissions)
                // Each click registers a new callback on the activity's callback manager.
                registerCallback(callbackManager, FacebookLoginCallback(this))
            }
        }
    }
}
