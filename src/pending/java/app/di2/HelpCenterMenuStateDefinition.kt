package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.HelpCenterMenuState

/**
 * Two separate MutableLiveData instances are created, one per constructor slot, never shared
 * between instances.
 */
val HelpCenterMenuStateDefinition = { s: lu.a_2, _: iu.a_2 ->
    HelpCenterMenuState(
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData()
    )
}
