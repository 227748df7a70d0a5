/*
 * Side-menu login screen. Two buttons start the email flow and the phone PIN validation, four
 * view-model states are observed for the life of the view, and activity results are routed by
 * request code. Phone validation answers under 1002 and 1003 and registration under 1001, and all
 * three are handled only when the result code is 1001. The companion functions let this package's
 * observers and listeners start those flows and reach the session and form.
 */
package account.menu

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.presentation2.LoginViewModel
import com.velrevo.R
import com.velrevo.data.models.register.RegisterRequest
import kotlinx.android.synthetic.main.fragment_login.view.btnLoginEmail
import kotlinx.android.synthetic.main.fragment_login.view.btnLoginPhone
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import com.velrevo.presentation.views.activities.login.RegisterActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Login entry of the marketplace's side menu. It keeps the deep link it was opened with in its
 * arguments ("deepLink"), which the marketplace strips once handled. Its LoginViewModel's states
 * are the first commit's observers in this package.
 */
class LoginFragment : Fragment() {

    /**
     * Looked up on each use: the marketplace re-adds this same fragment after a logout, and the
     * view model of its earlier stay was cleared (its requests disposed) when it was removed.
     */
    val viewModel: LoginViewModel
        get() = getViewModel()
    /**
     * Built on first use with an AuthTracker from Koin and then kept for this fragment instance,
     * unlike viewModel, which is looked up each time.
     */
    val session by lazy { LoginSession(getKoin().get()) }

    /** What the phone validation returned, until the user's data is sent. */
    val loginForm = Bundle()

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new handler holding this fragment is made for each created view; the email click
        // passes it Unit.
        val onEmail = LoginValidationCodeFragment(this)
        view.btnLoginEmail.setOnClickListener { onEmail.accept(Unit) }
        // The phone login validates the phone by PIN first; its result comes back under 1003.
        view.btnLoginPhone.setOnClickListener {
            // The method is recorded before the validation screen opens, so it is set whatever
            // that screen returns.
            session.loginMethod = "cellphone"
            startActivityForResult(Intent(context, ValidatePhoneActivity::class.java), 1003)
        }
        // Observing with viewLifecycleOwner ends each observer with the view, so a recreated view
        // does not leave duplicates behind.
        viewModel.stateLoginFacebook.observe(viewLifecycleOwner, LoginStateObserver(this))
        viewModel.stateLoginPhone.observe(viewLifecycleOwner, RegisterStateObserver(this))
        viewModel.stateRegisterFacebook.observe(viewLifecycleOwner, SocialLoginStateObserver(this))
        viewModel.stateSendUser.observe(viewLifecycleOwner, StateObserver<Unit>(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code other than 1001 is ignored for every request, so a cancel does nothing.
        if (resultCode != 1001) return
        if (requestCode == 1001) onLoginSuccess()
        // A 1003 result without a data intent does nothing.
        if (requestCode == 1003 && data != null) LoginUserActivity.loginWithValidatedPhone(viewModel, data)
        // The validated phone goes on to the Facebook registration, or is sent as the user's.
        if (requestCode == 1002 && data != null) {
            // Every extra is kept in loginForm, where getLoginForm callers read it; null extras
            // add nothing.
            loginForm.putAll(data.extras ?: Bundle())
            // Missing extras are sent as empty strings, never null.
            viewModel.registerUser(data.getStringExtra("phone") ?: "", data.getStringExtra("phonePrefix") ?: "",
                data.getStringExtra("typeLogin") ?: "", data.getStringExtra("phoneToken") ?: "")
        }
    }

    /** The signed-in user gets the account menu in place of this one. */
    fun onLoginSuccess() {
        (activity as? MarketplaceActivity)?.showAccountMenu()
    }

    /**
     * Finishing the user's data send takes the same path as a successful login.
     */
    fun onSubmitted() = onLoginSuccess()

    companion object {
        // The link travels in arguments, which the fragment framework restores when it recreates
        // the fragment.
        fun newInstance(deepLink: DeepLink): LoginFragment = LoginFragment().apply {
            arguments = Bundle().apply { putParcelable("deepLink", deepLink) }
        }

        // Accessors through which the package's observers reach the fragment's session and form.
        fun getSession(fragment: LoginFragment): LoginSession = fragment.session

        fun getLoginForm(fragment: LoginFragment): Bundle = fragment.loginForm

        /** The phone's result comes back under request code 1002. */
        fun startPhoneValidation(fragment: LoginFragment, fromCheckout: Boolean) {
            fragment.startActivityForResult(Intent(fragment.context, ValidatePhoneActivity::class.java), 1002)
        }

        /** The registration answers 1001 once the user is registered and logged in. */
        fun startRegister(fragment: LoginFragment, data: RegisterRequest) {
            // The request goes in as the REGISTER_DATA extra, and a 1001 answer reaches
            // onActivityResult, which calls onLoginSuccess.
            fragment.startActivityForResult(Intent(fragment.context, RegisterActivity::class.java).putExtra("REGISTER_DATA", data), 1001)
        }

        fun openPrivacyPolicies(fragment: LoginFragment) {
            // The null is cast to Parcelable? to pick that putExtra overload, so the country extra
            // is present but null. onActivityResult has no branch for 104, so this screen's result
            // is dropped.
            fragment.startActivityForResult(Intent(fragment.context, PrivacyPoliciesActivity::class.java)
                .putExtra("comeFromUpdate", true)
                .putExtra("valueFunnelStep", "menu_login")
                .putExtra("country", null as Parcelable?)
                .putExtra("isFromStore", true), 104)
        }
    }
}
