package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.DeliverySlotState
import app.usecases.AnyAddressSelectedChecker
import app.usecases.NextDeliverySlotDependencies
import app.viewmodel.DisposableViewModel
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot

/**
 * The state must be observed on the main thread because consumers use setValue.
 */
class NextAvailableDeliverySlotViewModel(
    val deliverySlotState: MutableLiveData<DeliverySlotState>,
    private val nextAvailableDeliverySlotUC: NextDeliverySlotDependencies,
    private val anyAddressSelectedUC: AnyAddressSelectedChecker,
) : DisposableViewModel() {

    /**
     * Read only after NextAvailableDeliverySlotConsumer has set it. An earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deliverySlotInfo: InfoNextAvailableDeliverySlot
}
