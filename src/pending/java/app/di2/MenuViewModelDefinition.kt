package app.di2

import app.presentation2.MenuViewModel

/**
 * All three arguments are resolved by type, so argument order must match constructor types.
 */
val MenuViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    MenuViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null)
    )
}
