/*
 * Builds an AddressPrefsAdapter around one dependency resolved from the Koin scope by the
 * adapter's constructor parameter type.
 */
package app.di2

import app.prefs.AddressPrefsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ProfileServiceFactory : Function2<Scope2, ParametersHolder, AddressPrefsAdapter> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): AddressPrefsAdapter {
        return AddressPrefsAdapter(scope.get())
    }
}
