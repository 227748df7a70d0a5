package app.di2

import androidx.lifecycle.MutableLiveData
import tooltipconfig.ChangeOrderViewModel

/**
 * The MutableLiveData is created here, so each instance starts with empty state.
 */
val ChangeOrderViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    ChangeOrderViewModel(
        s.get(null, null),
        MutableLiveData()
    )
}
