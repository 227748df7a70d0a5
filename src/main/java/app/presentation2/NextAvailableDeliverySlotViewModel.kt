package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.DeliverySlotState
import app.usecases.AnyAddressSelectedChecker
import app.usecases.DeliveryTimeErrorMapper
import app.usecases.StoreIdCallable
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

    /**
     * The current store's next delivery slot for its zone (StoreIdCallable), delivered on the main thread; the server's
     * delivery-time errors come as DeliveryTimeErrorMapper maps them (no windows: DeliveryTimeChangedException).
     */
    fun getNextAvailableDeliverySlot(): Single<NextAvailableDeliverySlot> =
        Single.defer(StoreIdCallable(nextAvailableDeliverySlotUC))
            .onErrorResumeNext(DeliveryTimeErrorMapper(nextAvailableDeliverySlotUC))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
