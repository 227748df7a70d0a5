/*
 * Turns a verify failure into state: a MessageException shows its message, or an empty string when
 * null, and any other error resets to Idle.
 */
package verifypin

import app.exception.MessageException
import auth.loginpin.VerifyPinState
import io.reactivex.functions.Consumer as d_2

internal class VerifyPinErrorConsumer<T>(private val viewModel: OrderStore2) : d_2<T> {
  override fun accept(e: T) {
    if (e is MessageException) {
      viewModel.verifyPinState.value =
          VerifyPinState.ErrorReturnMessage(e.message.orEmpty())
    } else {
      viewModel.verifyPinState.value = VerifyPinState.Idle
    }
  }
}
