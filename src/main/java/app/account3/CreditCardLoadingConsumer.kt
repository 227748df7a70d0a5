/*
 * Publishes Loading on subscription. It uses postValue, so it works from a thread other than the
 * main one.
 */
package app.account3

import com.velrevo.data.models.addCreditCard.AddCreditCardState

class CreditCardLoadingConsumer<T>(
    val viewModel: IdentificationViewModel
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        viewModel._addCreditCardState.postValue(AddCreditCardState.Loading)
    }
}
