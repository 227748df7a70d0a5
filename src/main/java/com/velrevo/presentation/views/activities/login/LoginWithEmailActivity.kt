package com.velrevo.presentation.views.activities.login

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.analytics.events.AuthTracker
import app.contracts.LoginService
import app.login.callbacks.ForgotPasswordClickHandler
import app.login.callbacks.LoginFormWatcher
import app.login.callbacks.LoginStateObserver2
import app.login.callbacks.LoginWithEmailCloseListener
import app.login.callbacks.SecondLoginFormWatcher
import app.state.ReturnState
import app.ui.widgets.showAlertMessage
import app.usecases.LoginUseCase
import com.velrevo.R
import com.velrevo.data.models.login.LoginEmailRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login_with_email.btnForgotPassword
import kotlinx.android.synthetic.main.activity_login_with_email.btnLogin
import kotlinx.android.synthetic.main.activity_login_with_email.emailEditText
import kotlinx.android.synthetic.main.activity_login_with_email.passwordEditText
import org.koin.android.ext.android.inject

/**
 * Email and password login. A good login saves the user and its tokens and returns result 1001 to
 * the screen that opened it (the login hub or the menu).
 */
class LoginWithEmailActivity : AppCompatActivity() {

    private val loginService: LoginService by inject()
    private val loginUseCase: LoginUseCase by inject()
    private val disposables = CompositeDisposable()
    val store: AuthTracker by inject()

    /** The email login's progress, shown by LoginStateObserver2. */
    private val stateLoginEmail = MutableLiveData<ReturnState>()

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
        stateLoginEmail.observe(this, LoginStateObserver2(this))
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
                else -> disposables.add(
                    loginService.loginWithEmail(LoginEmailRequest(email, password))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { stateLoginEmail.value = ReturnState.Dismissed }
                        .subscribe({ login ->
                            loginUseCase.saveLogin(login)
                            // A phone never validated is validated before the login counts.
                            stateLoginEmail.value = if (login.phone.trim() == "" || login.phoneValidatedDate.isNullOrEmpty())
                                ReturnState.Hidden else ReturnState.Cancelled
                        }, {
                            stateLoginEmail.value = ReturnState.ErrorReturnResource(R.string.login_with_email_error_user_invalid)
                        })
                )
            }
        }

        /** The privacy policies must be accepted again before the login goes on. */
        fun navigateToPrivacyPolicies(activity: LoginWithEmailActivity) {
            activity.startActivityForResult(Intent(activity, PrivacyPoliciesActivity::class.java)
                .putExtra("comeFromUpdate", true).putExtra("valueFunnelStep", "menu_login"), 104)
        }
    }
}
