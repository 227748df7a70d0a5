/*
 * Loads the user's cities with addresses and deletes addresses, publishing MyAddressState to
 * myAddressLiveData, which is also exposed read-only as state. A load goes from Loading to
 * Success, Empty, Error or ErrorResource. Deletion uses the loading consumer, the done action and
 * the error consumer in this package, so it goes from Loading to Idle or ErrorResource. Deletion
 * ends in Idle without new data, so the list is refreshed by calling clear() or loadMyAddresses
 * afterwards.
 */
package app.account.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable as a_2
import app.errors2.EmptyCartException
import app.exception.EmptyException
import app.exception.MessageException
import app.presentation.applySchedulers
import app.state.MyAddressState
import app.usecases.CitiesWithAddressesUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.R

class TrackingViewModel(
    private val myAddressUC: CitiesWithAddressesUseCase,
    val myAddressLiveData: MutableLiveData<MyAddressState>
) : DisposableViewModel() {

    /** The screen's names for the list state and its load. */
    val state: LiveData<MyAddressState> get() = myAddressLiveData

    fun loadAddresses() = loadMyAddresses()

    /**
     * Deletes the address with the current token; Idle follows, and the screen then calls clear().
     */
    fun deleteAddress(addressId: Long) {
        // defer reads the auth token at subscription, not when deleteAddress is called.
        addDisposable(
            a_2.defer { myAddressUC.myAddressRepository.deleteAddress(myAddressUC.tokenRepository.getAuthToken(), addressId) }
                .doOnSubscribe(MyAddressLoadingConsumer(this))
                .applySchedulers()
                .subscribe(MyAddressLoadingDoneAction(this), MyAddressErrorConsumer(this))
        )
    }

    /** After a deletion the list is loaded again, without the deleted address. */
    fun clear() = loadMyAddresses()

    /**
     * Loading is posted on subscription, and the result or error is then set with value.
     */
    fun loadMyAddresses() {
        val disposable = myAddressUC.getCitiesWithAddresses()
            .doOnSubscribe { myAddressLiveData.postValue(MyAddressState.Loading) }
            .applySchedulers()
            .subscribe(
                { myAddressLiveData.value = MyAddressState.Success(it) },
                { throwable ->
                    when (throwable) {
                        is EmptyCartException -> {
                            // An EmptyCartException is shown as the Empty state, not as an error.
                            myAddressLiveData.value = MyAddressState.Empty
                        }

                        is MessageException -> {
                            // Only MessageException passes its own message text to the screen.
                            myAddressLiveData.value = MyAddressState.Error(
                                messageError = throwable.message
                            )
                        }

                        is EmptyException -> {
                            // EmptyException and every other throwable fall back to the generic
                            // error_request string.
                            myAddressLiveData.value = MyAddressState.ErrorResource(
                                R.string.error_request
                            )
                        }

                        else -> {
                            myAddressLiveData.value = MyAddressState.ErrorResource(
                                R.string.error_request
                            )
                        }
                    }
                },
            )
        addDisposable(disposable)
    }
}
