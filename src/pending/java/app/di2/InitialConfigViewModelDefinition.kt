package app.di2

import app.presentation2.InitialConfigViewModel

/**
 * Both dependencies come from s by type; the parameters argument is unused.
 */
val InitialConfigViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    InitialConfigViewModel(
        s.get(null, null),
        s.get(null, null)
    )
}
