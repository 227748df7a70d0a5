/*
 * Keeps the login button enabled only while both the email and password fields hold text, and
 * re-checks after every change.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity

/**
 * Handles the email and password form input.
 */
class LoginFormWatcher(private val activity: LoginWithEmailActivity) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        // Both fields are read on each call, not just the one that was edited, so the same watcher
        // works on either field. Null text counts as empty and disables the button.
        activity.findViewById<AppCompatButton>(R.id.btnLogin)!!.isEnabled =
            activity.findViewById<AppCompatEditText>(R.id.emailEditText)!!.text?.isNotEmpty() == true &&
                    activity.findViewById<AppCompatEditText>(R.id.passwordEditText)!!.text?.isNotEmpty() == true
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
