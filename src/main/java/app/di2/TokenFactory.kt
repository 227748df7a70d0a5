/*
 * Builds a CitiesWithAddressesStore around the UserPreferences instance resolved from the given
 * Koin scope, with no qualifier and no injection parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.UserPreferences
import app.user.data.CitiesWithAddressesStore

object TokenFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return CitiesWithAddressesStore(p1.get(UserPreferences::class, null, null))
    }
}
