/*
 * Offers login by email, by phone or by Facebook. Each button hands off to a listener from
 * app.login.callbacks, and four LoginViewModel states are observed by matching observers. Results
 * come back through onActivityResult: every result goes to the Facebook CallbackManager, a 1001
 * result on request 1001 closes the hub with RESULT_OK, and request 1002 brings the validated
 * phone to log in with. The companion's helpers take the activity as a parameter so that the
 * listener classes can call them.
 */
package com.velrevo.presentation.views.activities.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.AuthTracker
import app.login.callbacks.LoginAuthStateObserver
import app.login.callbacks.LoginCellphoneClickListener
import app.login.callbacks.LoginEmailClickListener
import app.login.callbacks.LoginFacebookClickListener
import app.login.callbacks.LoginFinishListener
import app.login.callbacks.LoginMessageObserver
import app.login.callbacks.LoginResultStateObserver
import app.login.callbacks.LoginStateObserver
import app.presentation2.LoginViewModel
import com.facebook.CallbackManager
import com.velrevo.R
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import kotlinx.android.synthetic.main.activity_login_user.btnLoginEmail
import kotlinx.android.synthetic.main.activity_login_user.btnLoginFacebook
import kotlinx.android.synthetic.main.activity_login_user.btnLoginPhone
import kotlinx.android.synthetic.main.activity_login_user.imvCloseLoginUser
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Login hub opened where a session is needed (checkout, the menu). "screen" tells where it was
 * opened from; a finished login returns RESULT_OK to that screen.
 */
class LoginUserActivity : AppCompatActivity() {

    /**
     * Empty when no "screen" extra was given.
     */
    val screen: String
        get() = intent.getStringExtra("screen") ?: ""

    val loginViewModel by viewModel<LoginViewModel>()
    /**
     * A Lazy without delegation, so getAnalytics reads `.value`; the tracker is resolved from Koin
     * on first use.
     */
    val authTracker = lazy { getKoin().get<AuthTracker>() }
    /**
     * Created once, so the same manager the Facebook login uses is the one fed in
     * onActivityResult.
     */
    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }
    val checkoutNavigator = CheckoutNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_user)
        val onEmail = LoginEmailClickListener(this)
        btnLoginEmail.setOnClickListener { onEmail.accept(Unit) }
        // The phone is validated by PIN first (ValidatePhoneActivity); its result comes back under 1002.
        val onPhone = LoginCellphoneClickListener(this)
        // The listener runs before the validation screen starts, and setLoading(false) runs when
        // its result comes back.
        btnLoginPhone.setOnClickListener {
            onPhone.accept(Unit)
            startActivityForResult(Intent(this, ValidatePhoneActivity::class.java), 1002)
        }
        val onFacebook = LoginFacebookClickListener(this)
        btnLoginFacebook.setOnClickListener { onFacebook.accept(Unit) }
        val onClose = LoginFinishListener(this)
        imvCloseLoginUser.setOnClickListener { onClose.accept(Unit) }
        loginViewModel.stateLoginPhone.observe(this, LoginResultStateObserver(this))
        loginViewModel.stateLoginFacebook.observe(this, LoginStateObserver(this))
        loginViewModel.stateRegisterFacebook.observe(this, LoginAuthStateObserver(this))
        loginViewModel.stateSendUser.observe(this, LoginMessageObserver(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result reaches the Facebook manager first, whatever its request code.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // Both codes must be 1001. For example, the email login or the registration answering 1001
        // closes the hub, while a RESULT_OK (-1) on request 1001 does nothing.
        if (requestCode == 1001 && resultCode == 1001) navigateAfterLogin()
        if (requestCode == 1002) {
            // Loading ends on any 1002 result, a cancel included.
            setLoading(this, false)
            // Only a 1001 result that carries data logs in.
            if (resultCode == 1001 && data != null) loginWithValidatedPhone(loginViewModel, data)
        }
    }

    fun navigateAfterLogin() {
        // RESULT_OK is set before finish so the opening screen receives it.
        setResult(RESULT_OK)
        finish()
    }

    /** The checkout this hub was opened from is the screen below it: going back returns there. */
    object CheckoutNavigator {
        fun openCheckout(activity: Activity) = activity.finish()
    }

    companion object {
        val facebookPermissions = listOf("public_profile", "email")

        fun getAnalytics(activity: LoginUserActivity): AuthTracker = activity.authTracker.value

        /** While a login runs the hub's choices are disabled. */
        fun setLoading(activity: LoginUserActivity, loading: Boolean) {
            // The same flag drives all three buttons.
            activity.btnLoginEmail.isEnabled = !loading
            activity.btnLoginPhone.isEnabled = !loading
            activity.btnLoginFacebook.isEnabled = !loading
        }

        /** Registration goes on with what the login learned (phone, Facebook data); it answers 1001 as the email login. */
        fun navigateToRegister(activity: LoginUserActivity, register: RegisterRequest) {
            // Request 1001, so the registration's 1001 answer closes the hub through
            // onActivityResult.
            activity.startActivityForResult(Intent(activity, RegisterActivity::class.java).putExtra("REGISTER_DATA", register), 1001)
        }

        /** Logs in with the phone ValidatePhoneActivity returned: its PIN went by SMS or voice, or by WhatsApp with its token. */
        fun loginWithValidatedPhone(viewModel: LoginViewModel, data: Intent) {
            // A missing extra becomes an empty string.
            val phone = data.getStringExtra("phone") ?: ""
            val prefix = data.getStringExtra("phonePrefix") ?: ""
            // Only a typeLogin of exactly "whatsapp" takes the token path; any other or missing
            // value logs in with the phone.
            if (data.getStringExtra("typeLogin") == "whatsapp") viewModel.loginWithWhatsApp(phone, prefix, data.getStringExtra("phoneToken") ?: "")
            else viewModel.loginWithPhone(phone, prefix)
        }
    }
}
