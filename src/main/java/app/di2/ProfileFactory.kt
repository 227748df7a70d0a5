/*
 * Creates a SquadApiKeyProvider wired to the SquadPrefs instance that the given Koin scope
 * resolves with no qualifier or parameters.
 */
package app.di2

import app.data.repository.SquadApiKeyProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.SquadPrefs

object ProfileFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return SquadApiKeyProvider(p1.get(SquadPrefs::class, null, null))
    }
}
