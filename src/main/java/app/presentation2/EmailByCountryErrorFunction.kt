/*
 * Error handler for the email-by-country lookup. It converts the Throwable with toServiceException
 * and sets emailByCountryState to ErrorReturnResource.
 */
package app.presentation2

import app.extensions.toServiceException
import app.state.EmailResult
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException

class EmailByCountryErrorFunction(private val viewModel: EmailByCountryViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val errorMapped = error.toServiceException()
        when (errorMapped) {
            is ServiceException.ServerException -> {
                // Server errors keep the resource chosen by the mapping; client and other errors
                // both fall back to the generic request-error string.
                viewModel.emailByCountryState.value = EmailResult.ErrorReturnResource(errorMapped.resource)
            }
            is ServiceException.ClientException<*> -> {
                viewModel.emailByCountryState.value = EmailResult.ErrorReturnResource(R.string.error_request)
            }
            is ServiceException.OtherException -> {
                viewModel.emailByCountryState.value = EmailResult.ErrorReturnResource(R.string.error_request)
            }
        }
    }
}
