/*
 * Publishes a success state for password recovery using the response's message, with an empty
 * string when the server sent none; the stream must emit a ServerResponseApiV2.
 */
package app.presentation2

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.myaccount.RecoveryPasswordState
import io.reactivex.functions.Consumer

class RecoveryPasswordSuccessConsumer<T>(private val viewModel: RecoveryPasswordViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val response = value as ServerResponseApiV2<*>
        val message = response.message ?: ""
        viewModel.recoveryPasswordLiveData.value = RecoveryPasswordState.Success(message)
    }
}
