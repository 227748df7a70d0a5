package app.di2

import androidx.lifecycle.MutableLiveData
import orders.MyOrdersViewModel

/**
 * Each instance gets its own new MutableLiveData, not one taken from s.
 */
val MyOrdersViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    MyOrdersViewModel(
        s.get(null, null),
        MutableLiveData()
    )
}
