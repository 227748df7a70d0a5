/*
 * A doOnSubscribe hook for card deletion: on subscription it posts Deleting with general_removing
 * to the cards LiveData, using postValue so any thread may call it.
 */
package app.account.viewmodels

import app.state.CreditCardResult
import com.velrevo.R
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

class CardRemovingConsumer<T : c_2>(private val viewModel: SearchViewModel) : d_2<T> {
    override fun accept(disposable: T) {
            viewModel.myCardsLiveData.postValue(CreditCardResult.Deleting(R.string.general_removing))
    }
}
