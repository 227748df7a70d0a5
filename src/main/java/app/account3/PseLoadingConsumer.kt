/*
 * Posts Loading to the PSE transaction LiveData whenever invoked, and postValue allows any calling
 * thread.
 */
package app.account3

import app.state.PseTransactionResult
import io.reactivex.functions.Consumer

internal class PseLoadingConsumer(private val viewModel: WishlistViewModel) :
    Consumer<Any> {

    override fun accept(t: Any) {
        viewModel.transactionPseLiveData.postValue(PseTransactionResult.Loading)
    }
}
