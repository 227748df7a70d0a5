/*
 * Converts a failure to a ServiceException and reports it on the owner's updateResult: client and
 * other errors show the generic request-error string, server errors carry their own resource. Any
 * other error type changes nothing.
 */
package app.presentation2

import app.extensions.toServiceException
import app.state.UpdateResult
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer

class ServiceErrorConsumer(private val owner: ErrorViewModel) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val error = it.toServiceException()

        if (error is ServiceException.ClientException) {
            owner.updateResult.showError(R.string.error_request)
        } else if (error is ServiceException.ServerException) {
            owner.updateResult.value = UpdateResult.ErrorResourceReturn(res = error.resource)
        } else if (error is ServiceException.OtherException) {
            owner.updateResult.showError(R.string.error_request)
        }
    }
}
