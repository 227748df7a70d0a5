/*
 * Rx consumer that ignores its argument and posts Loading to the add-card state, callable from any
 * thread.
 */
package app.presentation2

import com.velrevo.data.models.addCreditCard.AddCreditCardState
import io.reactivex.functions.Consumer as Consumer2

class LoadingStateConsumer<T>(private val viewModel: AddCreditCardViewModel) : Consumer2<T?> {
    override fun accept(disposable: T?) {
        viewModel._addCreditCardState.postValue(AddCreditCardState.Loading)
    }
}
