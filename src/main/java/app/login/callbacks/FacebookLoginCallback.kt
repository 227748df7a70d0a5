/*
 * Receives the outcome of a Facebook login started by the login screen: success passes the access
 * token to the activity's login view model, and cancel or error are only logged.
 */
package app.login.callbacks

import android.util.Log
import com.facebook.FacebookException
import com.velrevo.presentation.views.activities.login.LoginUserActivity

class FacebookLoginCallback(
        private val activity: LoginUserActivity
) : com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

    override fun onSuccess(loginResult: com.facebook.login.LoginResult) {
        with(activity) {
            loginViewModel.loginWithFacebook(loginResult.accessToken)
        }
    }

    override fun onCancel() {
        Log.w("LoginUserActivity", "Canceled by the user")
    }

    override fun onError(exception: FacebookException) {
        Log.e("LoginUserActivity", exception.message ?: "FacebookException")
    }
}
