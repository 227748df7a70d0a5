package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.DeliverySlotState
import app.usecases.AnyAddressSelectedChecker
import app.usecases.NextDeliverySlotDependencies
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.NextAvailableDeliverySlot
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The state must be observed on the main thread because consumers use setValue.
 */
class NextAvailableDeliverySlotViewModel(
    val deliverySlotState: MutableLiveData<DeliverySlotState>,
    private val nextAvailableDeliverySlotUC: NextDeliverySlotDependencies,
    val anyAddressSelectedUC: AnyAddressSelectedChecker,
) : DisposableViewModel() {

    /**
     * Read only after NextAvailableDeliverySlotConsumer has set it. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deliverySlotInfo: InfoNextAvailableDeliverySlot

    /** The slot info once a slot was loaded, else null. */
    @JvmName("deliverySlotInfoOrNull")
    fun getDeliverySlotInfo(): InfoNextAvailableDeliverySlot? =
        if (::deliverySlotInfo.isInitialized) deliverySlotInfo else null

    /** The current store's next delivery slot for its zone, delivered on the main thread. */
    fun getNextAvailableDeliverySlot(): Single<NextAvailableDeliverySlot> = with(nextAvailableDeliverySlotUC) {
        nextAvailableDeliverySlotRepository.getNextAvailableSlot(storeIdRepository.storeId, zoneIdRepository.check(false))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
