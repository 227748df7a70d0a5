/*
 * Sets the cards LiveData to Selected with the received card, using value, so it must run on the
 * main thread.
 */
package app.account.viewmodels

import app.state.CreditCardResult
import com.velrevo.data.models.checkout.CreditCard
import io.reactivex.functions.Consumer as d_2

class CreditCardSuccessConsumer<T : CreditCard>(private val viewModel: SearchViewModel) :
    d_2<T> {
    override fun accept(card: T) {
            viewModel.myCardsLiveData.value = CreditCardResult.Selected(card)
    }
}
