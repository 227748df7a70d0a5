/*
 * Submits the email login form when the keyboard's Done action fires and ignores every other
 * editor action.
 */
package app.login.callbacks

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity

class LoginEditorActionHandler(private val activity: LoginWithEmailActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            LoginWithEmailActivity.validateAndLogin(activity)
        }
        // Returning false leaves the action unconsumed, so the text view still applies its default
        // handling, such as closing the keyboard on Done.
        return false
    }
}
