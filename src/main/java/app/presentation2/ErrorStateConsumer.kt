/*
 * Maps a delete-account failure to a ResourceResult on the view model's LiveData:
 * DeleteAccountErrorConstant gives Initial, ConnectionErrorConstant gives Completed, and anything
 * else gives the request-error resource. A value that is not a Throwable makes the cast throw
 * ClassCastException.
 */
package app.presentation2

import errors.ConnectionErrorConstant
import errors.DeleteAccountErrorConstant
import app.state.ResourceResult
import com.velrevo.R

class ErrorStateConsumer<T: Any>(private val viewModel: DeleteUserAccountViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(o: T) {
        val error = o as Throwable
        when (error) {
            is DeleteAccountErrorConstant -> viewModel.deleteUserAccountMutableLiveData.value = ResourceResult.Initial
            is ConnectionErrorConstant -> viewModel.deleteUserAccountMutableLiveData.value = ResourceResult.Completed
            else -> viewModel.deleteUserAccountMutableLiveData.value = ResourceResult.ErrorReturnResource(R.string.error_request)
        }
    }
}
