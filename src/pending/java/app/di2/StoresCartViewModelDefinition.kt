package app.di2

import app.storescart.StoresCartViewModel

/**
 * Three dependencies, each resolved from s without qualifier or parameters.
 */
val StoresCartViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    StoresCartViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null)
    )
}
