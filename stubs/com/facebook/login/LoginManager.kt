// Stand-in for the Facebook SDK's LoginManager (facebook-common): Facebook sign-in is a sign-in
// service and is not rebuilt. The real one needs the SDK set up with a Facebook app id, Facebook's
// own login screen and its Graph API, none of which this build has; here a sign-in asked for with
// logInWithReadPermissions is answered, on the callback that registerCallback gives, with the
// error a device without Facebook gets.
package com.facebook.login

import android.app.Activity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException

/**
 * Fails an asked sign-in with onError inside registerCallback; the Facebook SDK's LoginManager
 * only registers the callback there and reports its login screen's result later.
 */
class LoginManager private constructor() {

    /** The permissions of the sign-in asked for and not yet answered. */
    private var asked: Collection<String>? = null

    fun logOut() {
        asked = null
    }

    @Suppress("UNUSED_PARAMETER")
    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        asked = permissions
    }

    @Suppress("UNUSED_PARAMETER")
    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        if (asked == null) return
        asked = null
        callback.onError(FacebookException(NOT_AVAILABLE))
    }

    companion object {
        const val NOT_AVAILABLE = "Facebook sign-in is not available on this device"
        private val instance = LoginManager()

        @JvmStatic
        fun getInstance(): LoginManager = instance
    }
}
