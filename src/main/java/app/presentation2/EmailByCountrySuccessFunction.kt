/*
 * Success handler for the email-by-country lookup: a non-null email becomes Success, and a null
 * one is reported as the generic request error.
 */
package app.presentation2

import app.state.EmailResult
import com.velrevo.R

class EmailByCountrySuccessFunction(private val viewModel: EmailByCountryViewModel) : Function1<String?, Unit> {
    override fun invoke(emailByCountry: String?) {
        emailByCountry?.let { userEmail ->
            viewModel.emailByCountryState.value = EmailResult.Success(userEmail)
        } ?: let { viewModel.emailByCountryState.value = EmailResult.ErrorReturnResource(R.string.error_request) }
    }
}
