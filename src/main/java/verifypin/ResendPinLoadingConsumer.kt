/*
 * Marks a resend as Loading when subscribed, using postValue so it may run off the main thread.
 */
package verifypin

import auth.loginpin.ResendPinState
import io.reactivex.functions.Consumer as d_2

internal class ResendPinLoadingConsumer<T>(private val viewModel: PinInteractor) : d_2<T> {
  override fun accept(disposable: T) {
    viewModel.stateLiveData.postValue(ResendPinState.Loading)
  }
}
