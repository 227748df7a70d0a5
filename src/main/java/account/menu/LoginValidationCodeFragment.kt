/*
 * On each emission, records email as the session's login method and launches the email login
 * activity for a result under request code 1001.
 */
package account.menu

import android.content.Intent
import com.velrevo.presentation.views.activities.login.LoginWithEmailActivity

class LoginValidationCodeFragment(private val fragment: LoginFragment) : io.reactivex.functions.Consumer<Unit?> {
    override fun accept(t: Unit?) {
        LoginFragment.getSession(fragment).loginMethod = "email"
        val intent = Intent(fragment.context, LoginWithEmailActivity::class.java)
        intent.putExtra("screen", "login/registration")
        fragment.startActivityForResult(intent, 1001)
    }

}
