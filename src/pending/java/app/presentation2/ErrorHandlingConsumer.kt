/*
 * Error callback for the list. A MessageException shows its message, and an EmptyException posts
 * the generic request-error resource. Any other error reloads the list.
 */
package app.presentation2

import app.exception.EmptyException
import app.exception.MessageException
import app.rx.Consumer2
import app.state.UpdateResult
import com.velrevo.R

class ErrorHandlingConsumer<T>(private val viewModel: ListViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        when (t) {
            is MessageException -> viewModel.resultLiveData.value = UpdateResult.ErrorMessageReturn(t.message)
            is EmptyException -> ErrorResourceFactory.postError(R.string.error_request, viewModel.resultLiveData)
            else -> viewModel.reload()
        }
    }
}
