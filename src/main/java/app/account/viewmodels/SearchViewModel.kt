/*
 * Loads and deletes saved credit cards and publishes each step as a CreditCardResult in
 * myCardsLiveData, which the consumer classes in this package also write. Loading goes from
 * Deleting with general_process to Loaded or Failed. Deletion goes from Deleting with
 * general_removing to Selected with the response's card, or to Failed. Both paths share
 * handleCardsError, and each subscription is registered with addDisposable.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import app.presentation.applySchedulers
import app.state.CreditCardResult
import app.extensions.toServiceException
import app.usecases.CreditCardsUseCase
import app.usecases.MyCardsCallable
import app.usecases.MyCardsUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.R
import com.velrevo.data.models.checkout.CreditCard
import io.reactivex.Single as q_2
import com.velrevo.data.models.states.ServiceException

class SearchViewModel(
    val myCardsLiveData: MutableLiveData<CreditCardResult>,
    private val myCardsUC: MyCardsUseCase,
    private val creditCardsUC: CreditCardsUseCase
) : DisposableViewModel() {

    /**
     * Progress is shown with the Deleting state carrying general_process, the same state type
     * deletion uses with general_removing.
     */
    fun loadCards() {
        addDisposable(
            creditCardsUC.getCreditCards()
                .doOnSubscribe { myCardsLiveData.postValue(CreditCardResult.Deleting(R.string.general_process)) }
                .applySchedulers()
                .subscribe(
                    { cards -> myCardsLiveData.value = CreditCardResult.Loaded(cards) },
                    { throwable -> handleCardsError(this@SearchViewModel, throwable) },
                )
        )
    }

    /** The screen's name for the cards state. */
    val state get() = myCardsLiveData

    /** After a deletion the list is loaded again. */
    fun getPaymentMethods() = loadCards()

    /**
     * defer calls MyCardsCallable at each subscription rather than here. When the response's data
     * is null nothing is written, so the state stays Deleting.
     */
    fun deleteCardById(cardId: String) {
        addDisposable(
            q_2.defer(MyCardsCallable(myCardsUC, cardId))
                .doOnSubscribe(CardRemovingConsumer(this))
                .applySchedulers()
                .subscribe({ response -> response.data?.let { CreditCardSuccessConsumer<CreditCard>(this).accept(it) } }, CardErrorConsumer(this))
        )
    }

    companion object {
        /**
         * Maps any throwable through toServiceException: client and other exceptions give
         * error_request, server exceptions give their own resource. It lives in the companion so
         * the consumer classes can call it with the view model; it sets value, so it must run on
         * the main thread.
         */
        fun handleCardsError(
            viewModel: SearchViewModel,
            throwable: Throwable
        ) {
            when(val serviceException = throwable.toServiceException()) {
                is ServiceException.ClientException<*> -> {
                    viewModel.myCardsLiveData.value = CreditCardResult.Failed(
                        resourceError = R.string.error_request
                    )
                }

                is ServiceException.ServerException -> {
                    viewModel.myCardsLiveData.value = CreditCardResult.Failed(
                        resourceError = serviceException.resource
                    )
                }

                is ServiceException.OtherException -> {
                    viewModel.myCardsLiveData.value = CreditCardResult.Failed(
                        resourceError = R.string.error_request
                    )
                }
            }
        }
    }
}
