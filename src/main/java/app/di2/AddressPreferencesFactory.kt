/*
 * Koin definition that builds AddressPreferences over the SharedPreferences file named
 * "addressPreferences", opened with mode 0; passed parameters are ignored.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext as getAndroidContext
import app.prefs2.AddressPreferences

object AddressPreferencesFactory : Function2<Scope, ParametersHolder, AddressPreferences> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): AddressPreferences = AddressPreferences(p1.getAndroidContext().getSharedPreferences("addressPreferences", (0).toInt()))
}
