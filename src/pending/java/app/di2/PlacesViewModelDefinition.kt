package app.di2

import app.addresses.PlacesViewModel

/**
 * Its only dependency is resolved from s with no qualifier.
 */
val PlacesViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    PlacesViewModel(
        s.get(null, null)
    )
}
