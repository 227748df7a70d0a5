package com.velrevo.presentation.views.activities.login

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.AuthTracker
import app.login.callbacks.ForgotPasswordClickHandler
import app.login.callbacks.LoginFormWatcher
import app.login.callbacks.LoginResultObserver
import app.login.callbacks.LoginStateObserver2
import app.login.callbacks.LoginWithEmailCloseListener
import app.login.callbacks.SecondLoginFormWatcher
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_login_with_email.btnForgotPassword
import kotlinx.android.synthetic.main.activity_login_with_email.btnLogin
import kotlinx.android.synthetic.main.activity_login_with_email.emailEditText
import kotlinx.android.synthetic.main.activity_login_with_email.passwordEditText
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.LoginViewModel

/**
 * Email and password login through LoginViewModel. A good login saves the user and its tokens and
 * returns result 1001 to the screen that opened it (the login hub or the menu); a user whose phone
 * was never validated validates it first (request 1002).
 */
class LoginWithEmailActivity : AppCompatActivity() {

    private val disposables = CompositeDisposable()
    val store: AuthTracker by inject()

    /** Logs in; its stateLoginEmail, the login's progress, is shown by LoginStateObserver2. */
    val loginViewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_email)
        intent.getStringExtra("EMAIL")?.let { emailEditText.setText(it) }
        emailEditText.addTextChangedListener(LoginFormWatcher(this))
        passwordEditText.addTextChangedListener(SecondLoginFormWatcher(this))
        val onLogin = LoginWithEmailCloseListener(this)
        btnLogin.setOnClickListener { onLogin.accept(Unit) }
        val onForgotPassword = ForgotPasswordClickHandler<Unit>(this)
        btnForgotPassword.setOnClickListener { onForgotPassword.accept(Unit) }
        loginViewModel.stateLoginEmail.observe(this, LoginStateObserver2(this))
        loginViewModel.stateSendUser.observe(this, LoginResultObserver(this))
    }

    /**
     * The phone validated for a user who had none goes to the server; LoginResultObserver then closes the screen.
     * Accepted privacy policies (104) let the login go on: its privacy check runs again and closes the screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == 1001 && data != null) {
            loginViewModel.sendPhoneData(data.getStringExtra("phone") ?: "", data.getStringExtra("phonePrefix") ?: "",
                data.getStringExtra("typeLogin") ?: "", data.getStringExtra("phoneToken") ?: "")
        }
        if (requestCode == 104 && resultCode == 104) loginViewModel.checkPrivacyPolicy()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /** Checks the form first: a bad email or an empty password is told without calling the server. */
        fun validateAndLogin(activity: LoginWithEmailActivity): Unit = with(activity) {
            val email = emailEditText.text?.toString()?.trim().orEmpty()
            val password = passwordEditText.text?.toString().orEmpty()
            when {
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> showAlertMessage(messageRes = R.string.login_with_email_error_email)
                password.isEmpty() -> showAlertMessage(messageRes = R.string.login_with_email_error_password)
                else -> loginViewModel.loginWithEmail(email, password)
            }
        }

        /** The privacy policies must be accepted again before the login goes on. */
        fun navigateToPrivacyPolicies(activity: LoginWithEmailActivity) {
            activity.startActivityForResult(Intent(activity, PrivacyPoliciesActivity::class.java)
                .putExtra("comeFromUpdate", true).putExtra("valueFunnelStep", "menu_login"), 104)
        }
    }
}
