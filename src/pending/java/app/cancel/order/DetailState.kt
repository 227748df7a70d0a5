package app.cancel.order

import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.DeliveryTimesUseCase
import app.helpcenter.state.CampaignState
import app.helpcenter.state.DeliveryTimesState
import app.viewmodel.DisposableViewModel
import javax.inject.Inject

/**
 * Holds the delivery-time and change-delivery-time LiveData as public properties, so observers and
 * writers share the same instances.
 */
class DetailState @Inject constructor(
    val deliveryTimesMutableLiveData: MutableLiveData<DeliveryTimesState>,
    val changeDeliveryTimeMutableLiveData: MutableLiveData<CampaignState>,
    private val deliveryTimesUC: DeliveryTimesUseCase
) : DisposableViewModel()
