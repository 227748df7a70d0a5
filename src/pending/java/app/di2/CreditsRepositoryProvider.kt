package app.di2

import app.credits.CreditsRepository

/**
 * Factory that builds a new CreditsRepository each time it runs, using no scoped dependencies.
 */
internal object CreditsRepositoryProvider {
    val instance: lu.a_2.(iu.a_2) -> CreditsRepository = { CreditsRepository() }
}
