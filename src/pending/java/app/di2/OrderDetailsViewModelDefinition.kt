package app.di2

import androidx.lifecycle.MutableLiveData
import editorder.OrderDetailsViewModel

/**
 * The MutableLiveData sits second, between resolved dependencies, so argument order matters here.
 */
val OrderDetailsViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    OrderDetailsViewModel(
        s.get(null, null),
        MutableLiveData(),
        s.get(null, null),
        s.get(null, null)
    )
}
