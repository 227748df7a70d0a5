package app.di2

import app.presentation2.AddressNavigationViewModel

/**
 * Both constructor dependencies are resolved from s; parameters are ignored.
 */
val AddressNavigationViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    AddressNavigationViewModel(
        s.get(null, null),
        s.get(null, null)
    )
}
