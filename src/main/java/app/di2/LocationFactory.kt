/*
 * Builds an AddressPreferenceChecker around the AddressPreferences instance that the supplied Koin
 * scope resolves with no qualifier and no parameters.
 */
package app.di2

import app.data.repository.AddressPreferenceChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.AddressPreferences

object LocationFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return AddressPreferenceChecker(p1.get(AddressPreferences::class, null, null))
    }
}
