package app.extensions

import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import retrofit2.HttpException

/**
 * The screen-level kind of a failed call: an HTTP 4xx is the client's, a 500 the server's (with the
 * generic server message), anything else is passed on as it is.
 */
fun Throwable.toServiceException(): ServiceException =
    when (this) {
        is HttpException -> when (code()) {
            in 400..499 -> ServiceException.ClientException(this)
            500 -> ServiceException.ServerException(R.string.error_http_default)
            else -> ServiceException.OtherException(this)
        }
        else -> ServiceException.OtherException(this)
    }
