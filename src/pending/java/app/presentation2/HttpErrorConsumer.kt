/*
 * Converts a failed Facebook login call into a state on the login view model in two steps: the
 * throwable is first classified as a client, server or other ServiceException, then that class
 * picks the state to post. Client errors show the first error from the parsed body, and an
 * unregistered-user error instead saves the Facebook response and closes the flow.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.ReturnState
import com.velrevo.R
import com.velrevo.data.models.common.ErrorFacebook
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.common.ErrorUnregisteredUser
import com.velrevo.data.models.register.FacebookApiResponse
import com.velrevo.data.models.states.ServiceException
import java.io.IOException
import retrofit2.HttpException

class HttpErrorConsumer<T>(private val owner: LoginOwner, private val response: FacebookApiResponse) : Consumer2<Any?> {
    /**
     * errorBody().string() reads the response body, and that read can throw IOException.
     */
    @Throws(IOException::class)
    override fun accept(o: Any?) {
        val state = o as Throwable
        val mapper = owner.viewModel.mapper
        val processState =
                when {
                    state is HttpException -> {
                        val code = state.code()
                        when {
                            // Any 4xx body is parsed as an ErrorResponseApiV3; a missing body is
                            // parsed as an empty string, and a null parse result becomes
                            // OtherException.
                            code in 400..499 -> {
                                mapper.parseWithErrors(state.response()?.errorBody()?.string()
                                        ?: "", ErrorResponseApiV3::class.java)
                                        ?.let { ServiceException.ClientException(it) }
                                        ?: ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                            }
                            // Only 500 counts as a server error; for example, 503 falls to the
                            // else branch and ends as the generic request-error message.
                            code == 500 -> ServiceException.ServerException(com.velrevo.R.string.error_http_default)
                            else -> ServiceException.OtherException(state)
                        }
                    }
                    else -> ServiceException.OtherException(state)
                }

        when (processState) {
            is ServiceException.ClientException<*> -> {
                // Only the first reported error is shown
                (processState.data as ErrorResponseApiV3)
                        .errors
                        .firstOrNull()
                        ?.let {
                            // An entry of any other error type shows the generic request-error
                            // string, and an empty error list posts nothing.
                            when (it) {
                                is ErrorForm -> owner.viewModel.stateLoginFacebook.value = ReturnState.ErrorReturnMessage(it.detail)
                                is ErrorUnregisteredUser -> {
                                    // The response is stored before Closed is posted, so an
                                    // observer reacting to Closed can already read it.
                                    owner.viewModel.facebookResponse = response
                                    owner.viewModel.stateLoginFacebook.value = ReturnState.Closed.instance
                                }
                                is ErrorFacebook -> owner.viewModel.stateLoginFacebook.value = ReturnState.ErrorReturnMessage(it.detail)
                                is ErrorGeneral -> owner.viewModel.stateLoginFacebook.value = ReturnState.ErrorReturnMessage(it.detail)
                                else -> owner.viewModel.stateLoginFacebook.value = ReturnState.ErrorReturnResource(R.string.error_request)
                            }
                        }
            }
            is ServiceException.ServerException -> owner.viewModel.stateLoginFacebook.value = ReturnState.ErrorReturnResource(processState.resource)
            else -> owner.viewModel.stateLoginFacebook.value = ReturnState.ErrorReturnResource(R.string.error_request)
        }
    }
}
