/*
 * Turns a failed bad-rating request into an order-details error event. The throwable is first
 * sorted into a ServiceException. Only ServerException then yields ServerError; every other kind
 * yields GeneralError.
 */
package app.orderscore

import com.velrevo.R
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException

import app.orderdetails.OrderDetailsState
import app.util.Event

import io.reactivex.functions.Consumer

import retrofit2.HttpException

class BadRatingErrorHandler(private val viewModel: BadRatingViewModel) : Consumer<Throwable> {

    override fun accept(exception: Throwable) {
        val serviceException = when (exception) {
            is HttpException -> {
                when (exception.code()) {
                    in 400..499 -> {
                        // A missing 4xx body is parsed as an empty string, and a null parse result
                        // becomes OtherException rather than ClientException.
                        val errorResponse = viewModel.mapper.parseWithErrors(
                            exception.response()?.errorBody()?.string().orEmpty(),
                            ErrorResponseApiV3::class.java
                        )
                        if (errorResponse != null) {
                            ServiceException.ClientException(errorResponse)
                        } else {
                            ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                        }
                    }
                    // Only exactly 500 counts here: a 502 or 503 falls to else and ends as
                    // GeneralError.
                    500 -> {
                        ServiceException.ServerException(R.string.error_http_default)
                    }
                    else -> {
                        ServiceException.OtherException(exception)
                    }
                }
            }
            else -> {
                ServiceException.OtherException(exception)
            }
        }
        // A parsed ClientException also takes the else branch, so its error details are not shown
        // here. The value is set directly, which LiveData allows only on the main thread.
        when (serviceException) {
            is ServiceException.OtherException -> viewModel._orderDetailsState.value =
                Event(OrderDetailsState.GeneralError)
            is ServiceException.ServerException -> viewModel._orderDetailsState.value =
                Event(OrderDetailsState.ServerError)
            else -> {
                viewModel._orderDetailsState.value = Event(OrderDetailsState.GeneralError)
            }
        }
    }

}
