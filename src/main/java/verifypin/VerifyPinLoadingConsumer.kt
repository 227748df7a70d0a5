/*
 * Marks a PIN check as Loading when subscribed, using postValue so it may run off the main thread.
 */
package verifypin

import auth.loginpin.VerifyPinState
import io.reactivex.functions.Consumer as d_2

internal class VerifyPinLoadingConsumer<T>(private val viewModel: OrderStore2) : d_2<T> {
  override fun accept(disposable: T) {
    viewModel.verifyPinState.postValue(VerifyPinState.Loading)
  }
}
