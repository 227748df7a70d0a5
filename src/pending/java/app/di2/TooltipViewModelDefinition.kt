package app.di2

import androidx.lifecycle.MutableLiveData
import tooltipconfig.TooltipViewModel

/**
 * Both MutableLiveData arguments are new per call and start with no value.
 */
val TooltipViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    TooltipViewModel(
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData()
    )
}
