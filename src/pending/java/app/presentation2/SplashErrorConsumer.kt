/*
 * Maps a splash loading failure to UpdateResult.Error on the splash view model. Server errors keep
 * their own message resource, while client and other errors show error_request.
 */
package app.presentation2

import app.errors.mapToServiceException
import app.state.UpdateResult
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer

class SplashErrorConsumer<T>(private val splashViewModel: SplashViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // A null throwable gives a null exception. It matches no branch below, so updateResult is
        // left unchanged.
        val exception = t?.mapToServiceException()
        // Any ServiceException type not listed here also leaves updateResult untouched.
        when {
            exception is ServiceException.ClientException<*> ->
                splashViewModel.updateResult.value = UpdateResult.Error(R.string.error_request)
            exception is ServiceException.ServerException ->
                splashViewModel.updateResult.value = UpdateResult.Error(exception.resource)
            exception is ServiceException.OtherException ->
                splashViewModel.updateResult.value = UpdateResult.Error(R.string.error_request)
        }
    }
}
