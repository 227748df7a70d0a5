package app.di2

import app.presentation2.ConfigViewModel

/**
 * The second lambda argument is ignored; all inputs come from s only.
 */
val ConfigViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    ConfigViewModel(
        s.get(null, null)
    )
}
