/*
 * Sets each loaded PSE transaction detail as a Success result on the view model's LiveData,
 * through setValue, so it must run on the main thread.
 */
package app.account3

import com.velrevo.domain.models.DetailTransactionPse
import app.state.PseTransactionResult
import io.reactivex.functions.Consumer

internal class PseDetailConsumer(private val viewModel: WishlistViewModel) :
    Consumer<DetailTransactionPse> {

    override fun accept(t: DetailTransactionPse) {
        viewModel.transactionPseLiveData.value = PseTransactionResult.Success(t)
    }
}
