/*
 * On any failure of the PSE transaction load, resets its LiveData to Idle and discards the error.
 */
package app.account3

import app.state.PseTransactionResult
import io.reactivex.functions.Consumer as Consumer2

class TransactionErrorConsumer(val viewModel: WishlistViewModel) : Consumer2<Throwable> {
  override fun accept(e: Throwable) {
    viewModel.detailTransactionPseMutableLiveData.value = PseTransactionResult.Idle
  }
}
