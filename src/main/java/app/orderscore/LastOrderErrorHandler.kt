/*
 * Turns a failed request for the last order to score into events on orderIdToScoreLiveData. The
 * throwable is first sorted into a ServiceException: a parsed 4xx body, a 500, or anything else.
 * Each kind then maps to either a message text or a string resource.
 */
package app.orderscore

import com.velrevo.R
import com.velrevo.data.models.common.ErrorDefault
import com.velrevo.data.models.common.ErrorEmptyOrder
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException

import app.review.LastOrderState
import app.util.Event

import io.reactivex.functions.Consumer

import retrofit2.HttpException

class LastOrderErrorHandler(private val viewModel : OrderScoreViewModel2) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        val serviceException = when (e) {
            is HttpException -> {
                // For example, a 404 with a readable body becomes ClientException. A 404 with an
                // unparseable body, a 502 or a non-HTTP error becomes OtherException and shows
                // error_request.
                when (e.code()) {
                    in 400..499 -> {
                        val errorResponse = viewModel.orderScoreMapper.parseWithErrors(e.response()?.errorBody()?.string().orEmpty(),
                            ErrorResponseApiV3::class.java)
                        if (errorResponse != null) {
                            ServiceException.ClientException(errorResponse)
                        } else {
                            ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                        }
                    }
                    500 -> {
                        ServiceException.ServerException(R.string.error_http_default)
                    }
                    else -> {
                        ServiceException.OtherException(e)
                    }
                }
            }
            else -> {
                ServiceException.OtherException(e)
            }
        }

        when (serviceException) {
            is ServiceException.ClientException<*> -> {
                // The cast holds because ClientException is only built above from an
                // ErrorResponseApiV3. Each recognized error sets a new Event, so with several
                // errors observers may get several, and the last one stays as the value. Unknown
                // error types, or an empty list, publish nothing.
                for (error in (serviceException.data as ErrorResponseApiV3).errors) {
                    when (error) {
                        is ErrorEmptyOrder -> {
                            viewModel.orderIdToScoreLiveData.value = Event(
                                LastOrderState.ErrorMessage(error.detail)
                            )
                        }
                        is ErrorGeneral -> {
                            viewModel.orderIdToScoreLiveData.value = Event(
                                LastOrderState.ErrorMessage(error.detail)
                            )
                        }
                        is ErrorDefault -> {
                            // ErrorDefault shows the fixed error_request resource rather than a
                            // detail text.
                            viewModel.orderIdToScoreLiveData.value = Event(
                                LastOrderState.ErrorResource(R.string.error_request)
                            )
                        }
                        else -> Unit
                    }
                }
            }
            is ServiceException.OtherException -> {
                viewModel.orderIdToScoreLiveData.value = Event(
                    LastOrderState.ErrorResource(R.string.error_request)
                )
            }
            is ServiceException.ServerException -> {
                // The resource comes from the ServerException built above, which here is always
                // error_http_default.
                viewModel.orderIdToScoreLiveData.value = Event(
                    LastOrderState.ErrorResource(serviceException.resource)
                )
            }
        }
    }

}
