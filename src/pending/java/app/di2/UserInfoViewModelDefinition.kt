package app.di2

import app.presentation2.UserInfoViewModel

/**
 * Its single constructor dependency is resolved from s by type.
 */
val UserInfoViewModelDefinition = { s: lu.a_2, _: iu.a_2 ->
    UserInfoViewModel(
        s.get(null, null)
    )
}
