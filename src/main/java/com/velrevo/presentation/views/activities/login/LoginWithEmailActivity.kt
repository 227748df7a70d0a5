package com.velrevo.presentation.views.activities.login

import android.os.Bundle
import android.util.Patterns
import androidx.appcompat.app.AppCompatActivity
import app.contracts.LoginService
import app.ui.widgets.showAlertMessage
import app.usecases.LoginUseCase
import com.velrevo.R
import com.velrevo.data.models.login.LoginEmailRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import loading.LoadingHelper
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_with_email)
        intent.getStringExtra("EMAIL")?.let { emailEditText.setText(it) }
        btnLogin.setOnClickListener { validateAndLogin(this) }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /** Checks the form first: a bad email or an empty password is told without calling the server. */
        fun validateAndLogin(activity: LoginWithEmailActivity) = with(activity) {
            val email = emailEditText.text?.toString()?.trim().orEmpty()
            val password = passwordEditText.text?.toString().orEmpty()
            when {
                !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> showAlertMessage(messageRes = R.string.login_with_email_error_email)
                password.isEmpty() -> showAlertMessage(messageRes = R.string.login_with_email_error_password)
                else -> disposables.add(
                    loginService.loginWithEmail(LoginEmailRequest(email, password))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { LoadingHelper.show(this) }
                        .subscribe({ login ->
                            LoadingHelper.hide(this)
                            loginUseCase.saveLogin(login)
                            setResult(1001)
                            finish()
                        }, {
                            LoadingHelper.hide(this)
                            showAlertMessage(messageRes = R.string.login_with_email_error_user_invalid)
                        })
                )
            }
        }
    }
}
