package app.di2

import repositories.AppRepository

/**
 * Factory that builds a new AppRepository each time it runs, using no scoped dependencies.
 */
internal object AppRepositoryProvider {
    val instance: lu.a_2.(iu.a_2) -> AppRepository = { AppRepository() }
}
