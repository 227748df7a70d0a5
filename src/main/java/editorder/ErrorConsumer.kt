/*
 * Turns a failed order-details request into an error event on OrderDetailsViewModel. The Throwable
 * is first classified as a ServiceException, and that class then picks the ProductsState2 error
 * set on orderDetailsState. Only 4xx, 500 and other failures are told apart.
 */
package editorder

import app.state.ProductsState2
import app.util.Event
import com.velrevo.R
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer as Consumer2
import retrofit2.HttpException

class ErrorConsumer<T>(private val viewModel: OrderDetailsViewModel) :
    Consumer2<Throwable> {

    override fun accept(error: Throwable) {
        // Hay un error.
        val state = viewModel.run {
            when (error) {
                is HttpException -> {
                    when (error.code()) {
                        in 400..499 -> {
                            // For any 4xx the error body is parsed with the view model's mapper. A
                            // missing body is parsed as an empty string, and a failed parse
                            // becomes OtherException.
                            mapper.parseWithErrors(
                                (error.response()?.errorBody()?.string() ?: ""), ErrorResponseApiV3::class.java
                            )?.let {
                                ServiceException.ClientException(it)
                            } ?: ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                        }
                        // Only status 500 is a ServerException; other codes such as 503 fall to
                        // OtherException.
                        500 -> {
                            ServiceException.ServerException(R.string.error_http_default)
                        }
                        else -> {
                            ServiceException.OtherException(error)
                        }
                    }
                }
                else -> {
                    ServiceException.OtherException(error)
                }
            }
        }

        when (state) {
            is ServiceException.OtherException -> {
                // Setting value needs the main thread, which observeOn in loadOrderDetails
                // provides.
                viewModel.orderDetailsState.value = Event(ProductsState2.ErrorResource(R.string.error_request))
            }
            is ServiceException.ServerException -> {
                viewModel.orderDetailsState.value = Event(ProductsState2.ErrorResource(state.resource))
            }
            else -> {
                // Only ClientException reaches this branch, and it posts Error with an empty
                // message.
                viewModel.orderDetailsState.value = Event(ProductsState2.Error(""))
            }
        }
    }
}
