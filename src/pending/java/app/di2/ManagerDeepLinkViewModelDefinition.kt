package app.di2

import app.presentation2.ManagerDeepLinkViewModel

/**
 * The single dependency is resolved from s by its parameter type with no qualifier.
 */
val ManagerDeepLinkViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    ManagerDeepLinkViewModel(
        s.get(null, null)
    )
}
