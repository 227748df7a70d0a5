/*
 * Builds a StorePreferencesWriter for Koin by resolving the unqualified StoreConfigPrefs from the
 * calling scope and passing it in.
 */
package app.di2

import app.data.repository.StorePreferencesWriter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.StoreConfigPrefs

object AddressFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return StorePreferencesWriter(p1.get(StoreConfigPrefs::class, null, null))
    }
}
