/*
 * Posts VerifyPinWhatsAppState.Loading to verifyPinIdState when subscribed, using postValue so it
 * may run off the main thread.
 */
package verifypin

import auth.loginpin.VerifyPinWhatsAppState
import io.reactivex.functions.Consumer as d_2

internal class VerifyPinWhatsAppLoadingConsumer<T>(private val viewModel: VerifyPinIdViewModel) :
  d_2<T> {
  override fun accept(disposable: T) {
    viewModel.verifyPinIdState.postValue(VerifyPinWhatsAppState.Loading)
  }
}
