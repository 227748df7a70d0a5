/*
 * Loads delivery days and time slots for checkout and reports the outcome through
 * deliveryTimesState. In the default mode the days are published for the picker. In credit-card
 * mode no list is shown: the code only checks that the stored slot is still offered and saves the
 * first available slot if it is not. Errors from the chain are matched by type to specific result
 * states. A slot the user picks is persisted through the delivery times manager.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import com.velrevo.R
import com.velrevo.data.models.cartCheckout.DeliveryTime
import app.viewmodel.DisposableViewModel
import app.exception.SilentException
import app.exception.MessageException
import app.exception.EmptyException
import app.delivery.exception.DeliveryTimeChangedException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import app.deliverytime.DeliveryTimesManager
import app.usecases.PaymentMethodUseCase
import app.usecases.CartProductsUseCase
import app.state.DeliveryTimesResult
import app.presentation2.ObservableChainUtils
import app.error.model.NoStoreSelectedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DeliveryTimesViewModel(
    private val deliveryTimesUseCase: DeliveryTimesManager,
    private val shoppingCartTotalsUseCase: CartProductsUseCase,
    private val paymentMethodLocalUseCase: PaymentMethodUseCase,
    val deliveryTimesState: MutableLiveData<DeliveryTimesResult>
) : DisposableViewModel() {

    /**
     * hasCreditCard chooses between publishing the days (false, the default) and quietly
     * revalidating the saved slot (true).
     */
    fun loadDeliveryTimes(hasCreditCard: Boolean = false) {
        // Skip when no payment method has been selected
        if (hasCreditCard && paymentMethodLocalUseCase.getPaymentMethodSelected().id.isEmpty()) {
            // Returns before any load or state change, so observers keep whatever state they had
            // before.
            return
        }
        // Load available delivery times
        ObservableChainUtils.compose(
            deliveryTimesUseCase.loadDeliveryTimes()
                .doOnSubscribe { deliveryTimesState.postValue(DeliveryTimesResult.Loading) },
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            ""
        )
            .subscribe({ days ->
                // Validate if days or times empty
                if (days.isNotEmpty() && days[0].times.isNotEmpty()) {
                    // Reached only when the first day has at least one time. A result with no
                    // days, or with an empty first day, falls through to Hidden below.
                    if (hasCreditCard) {
                        val selectedTime = getSelectedDeliveryTime().time
                        // A match needs a day whose value equals the saved date and which offers a
                        // time whose value equals the saved hour. For example, saved date D with
                        // hour H fails if day D now lists only other hours.
                        val containsDate = days.any {
                            it.value == selectedTime.date && it.times.any { time ->
                                time.value == selectedTime.hour
                            }
                        }
                        // With no match, the first time of the first day is saved in place of the
                        // stale selection.
                        if (!containsDate) {
                            val day = days[0]
                            val time = day.times[0]
                            deliveryTimesUseCase.saveDeliveryTime(
                                day.value,
                                day.day,
                                time.value,
                                time.time,
                                time.id.toString(),
                                time.zoneId
                            )
                        }
                        // The state is Idle rather than Success because this mode only revalidates
                        // and shows no list.
                        deliveryTimesState.setValue(DeliveryTimesResult.Idle)
                    } else {
                        deliveryTimesState.setValue(DeliveryTimesResult.Success(days))
                    }
                } else {
                    // Hide the delivery time view
                    deliveryTimesState.setValue(DeliveryTimesResult.Hidden)
                }
            }, { e ->
                when (e) {
                    is SilentException -> {
                        // Only the exception types listed here change the state. Any other error
                        // leaves deliveryTimesState as it was, for example still Loading.
                        deliveryTimesState.setValue(DeliveryTimesResult.Cancelled)
                    }

                    is MessageException -> {
                        deliveryTimesState.setValue(
                            DeliveryTimesResult.ErrorMessage(e.detailMessage)
                        )
                    }

                    is DeliveryTimeChangedException -> {
                        // A changed delivery time hides the view, the same as an empty result.
                        deliveryTimesState.setValue(DeliveryTimesResult.Hidden)
                    }

                    is ProductsNotValidException -> {
                        deliveryTimesState.setValue(
                            DeliveryTimesResult.ErrorProductsNotValid(
                                e.products,
                                e.detailMessage
                            )
                        )
                    }

                    is ProductsPriceChangedException -> {
                        deliveryTimesState.setValue(
                            DeliveryTimesResult.ErrorProductsChange(e.detailMessage)
                        )
                    }

                    is EmptyException -> {
                        deliveryTimesState.setValue(DeliveryTimesResult.ErrorResource(R.string.error_request))
                    }

                    is NoStoreSelectedException -> {
                        // A missing selected store maps to Empty rather than to an error message.
                        deliveryTimesState.setValue(DeliveryTimesResult.Empty)
                    }
                }
            }).also(::addDisposable)
    }

    /** Keeps the slot the user picked as the order's delivery time. */
    fun saveSlot(date: String, day: String, hour: String, hourFormat: String, deliveryWindowId: String, zoneId: Int) =
        deliveryTimesUseCase.saveDeliveryTime(date, day, hour, hourFormat, deliveryWindowId, zoneId)

    fun getSelectedDeliveryTime(): DeliveryTime {
        // The !! throws NullPointerException when no delivery time is stored. Credit-card mode of
        // loadDeliveryTimes calls this, so a slot must already be saved before that mode runs.
        return deliveryTimesUseCase.deliveryTimesPreferencesRepository.deliveryTime!!
    }
}
