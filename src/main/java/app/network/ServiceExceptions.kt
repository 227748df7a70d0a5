package app.network

import app.extensions.toServiceException as asServiceException
import com.velrevo.data.models.states.ServiceException

/** The screen-level kind of a failed call ([app.extensions.toServiceException]). */
fun toServiceException(throwable: Throwable): ServiceException = throwable.asServiceException()
