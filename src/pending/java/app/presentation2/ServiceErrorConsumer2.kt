/*
 * Reports a failed service call on the owner's error state: client and other errors go through
 * ErrorPresenter.postError with the generic request-error string, while a server error is set
 * directly with its own string resource.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.UpdateResult
import app.view.ViewVisibility
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException

class ServiceErrorConsumer2<T>(val owner: ErrorOwner) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        val state = ViewVisibility.toServiceException(o as Throwable)
        when {
            (state is ServiceException.ClientException<*>) -> ErrorPresenter.postError(R.string.error_request, owner.errorState)
            (state is ServiceException.ServerException) -> owner.errorState.value = UpdateResult.ErrorResourceReturn(state.resource)
            (state is ServiceException.OtherException) -> ErrorPresenter.postError(R.string.error_request, owner.errorState)
        }
    }
}
