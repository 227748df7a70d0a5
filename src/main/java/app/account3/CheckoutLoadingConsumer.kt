/*
 * Posts CartResult.Loading when the checkout is subscribed; postValue works from any thread,
 * unlike setValue.
 */
package app.account3

import app.state.CartResult
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer as Consumer2

class CheckoutLoadingConsumer(val viewModel: CheckoutViewModel2) : Consumer2<Disposable> {
  override fun accept(disposable: Disposable) {
    viewModel.checkoutState.postValue(CartResult.Loading)
  }
}
