package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.AppStartViewModel

/**
 * Ten dependencies are resolved from s by type; the two trailing MutableLiveData objects are new
 * per call, so each view model owns its state.
 */
val AppStartViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    AppStartViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData()
    )
}
