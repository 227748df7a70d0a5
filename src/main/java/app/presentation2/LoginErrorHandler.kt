/*
 * Maps a login failure to the error shown for email login. The result is written to
 * stateLoginEmail as either a string resource or the exception's own message.
 */
package app.presentation2

import app.exception.MessageException
import app.state.ReturnState
import com.velrevo.R
import errors.InvalidCredentialConstant
import io.reactivex.functions.Consumer as d_2

class LoginErrorHandler(private val viewModel: LoginViewModel) : d_2<Throwable?> {
    override fun accept(p0: Throwable?) {
        // Null and any unmatched throwable fall to the generic error_request resource.
        when (p0) {
            is InvalidCredentialConstant -> viewModel.stateLoginEmail.value =
                ReturnState.ErrorReturnResource(R.string.login_with_email_error_user_invalid)
            is MessageException -> viewModel.stateLoginEmail.value =
                ReturnState.ErrorReturnMessage(p0.errorMessage)
            else -> viewModel.stateLoginEmail.value =
                ReturnState.ErrorReturnResource(R.string.error_request)
        }
    }
}
