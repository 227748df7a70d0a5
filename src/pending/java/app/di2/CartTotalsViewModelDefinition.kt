package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.CartTotalsViewModel

/**
 * Each instance gets a new MutableLiveData alongside one resolved dependency.
 */
val CartTotalsViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    CartTotalsViewModel(
        s.get(null, null),
        MutableLiveData()
    )
}
