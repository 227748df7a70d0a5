/*
 * Keeps the login button enabled only while both the email and password fields contain text, and
 * re-evaluates after every edit.
 */
package app.login.callbacks

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity

class SecondLoginFormWatcher(private val activity: LoginWithEmailActivity) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
        // Each call reads both fields fresh, so the watcher gives the same result whichever field
        // triggered it. Missing text is treated as empty and disables the button.
        activity.findViewById<AppCompatButton>(R.id.btnLogin)!!.isEnabled =
            activity.findViewById<AppCompatEditText>(R.id.emailEditText)!!.text?.isNotEmpty() == true &&
                    activity.findViewById<AppCompatEditText>(R.id.passwordEditText)!!.text?.isNotEmpty() == true
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
}
