package app.extensions

import app.ui.util.getTypeServiceError
import com.velrevo.data.models.states.ServiceException

/**
 * The screen-level kind of a failed call, under the name the screens call: the first commit's
 * [getTypeServiceError] (an HTTP 4xx is the client's, a 500 the server's, anything else passed on).
 */
fun Throwable.toServiceException(): ServiceException = getTypeServiceError()
