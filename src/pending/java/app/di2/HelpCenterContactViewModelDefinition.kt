package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.HelpCenterContactViewModel

/**
 * Two resolved dependencies come first, then one fresh MutableLiveData created per instance.
 */
val HelpCenterContactViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    HelpCenterContactViewModel(
        s.get(null, null),
        s.get(null, null),
        MutableLiveData()
    )
}
