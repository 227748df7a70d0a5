package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.NextAvailableDeliverySlotViewModel

/**
 * The MutableLiveData is the first argument here; reordering constructor parameters breaks this
 * call.
 */
val NextAvailableDeliverySlotViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    NextAvailableDeliverySlotViewModel(
        MutableLiveData(),
        s.get(null, null),
        s.get(null, null)
    )
}
