/*
 * Decides the step after a successful login. A Login with a blank phone or no validation date
 * hides the email login state; otherwise the privacy policy is checked.
 */
package app.presentation2

import app.state.ReturnState
import com.velrevo.domain.models.login.Login
import io.reactivex.functions.Consumer as d_2

class LoginSuccessHandler(private val viewModel: LoginViewModel) : d_2<Any?> {
    override fun accept(p0: Any?) {
        when (p0) {
            is Login -> if (p0.phone.trim() == "" || p0.phoneValidatedDate.isNullOrEmpty()) {
                viewModel.stateLoginEmail.value =
                    ReturnState.Hidden
            } else {
                viewModel.checkPrivacyPolicy()
            }
        }
        // Runs for every value after the branch above, including null and values that are not a
        // Login.
        viewModel.updateSelectedAddress(p0)
    }
}
