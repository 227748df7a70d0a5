/*
 * Receives the Facebook login outcome for the login screen: a success hands the access token to
 * the fragment's view model, while cancel and error are only logged.
 */
package account.menu

import android.util.Log
import com.facebook.FacebookException
import com.velrevo.R

class LoginFacebookCallback(private val fragment: LoginFragment) : com.facebook.FacebookCallback<com.facebook.login.LoginResult> {
    override fun onCancel() {
        Log.w("LoginFragment", "Canceled by the user")
    }

    override fun onError(exception: FacebookException) {
        // Falls back to the generic request error string when the exception has no message; the
        // text is only logged, never shown to the user.
        val errorMessage = exception.message ?: fragment.getString(R.string.error_request)
        Log.e("LoginFragment", errorMessage)

    }

    override fun onSuccess(loginResult: com.facebook.login.LoginResult) {
        fragment.viewModel.loginWithFacebook(loginResult.accessToken)
    }
}
