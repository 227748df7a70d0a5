/*
 * Koin factory that builds the SessionInfoImpl from three preference stores resolved in the scope.
 */
package analytics

import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPrefs
import app.prefs2.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.SessionInfoImpl

object PurchaseEventFactory : (Scope, ParametersHolder) -> SessionInfoImpl {

    override fun invoke(scope: Scope, params: ParametersHolder): SessionInfoImpl {
        val uPrefs = scope.get<UserPreferences>()
        val pPrfes = scope.get<UserPrefs>()
        val cPrefs = scope.get<StoreConfigPrefs>()

        // Arguments are passed in the order they were resolved: user preferences, then user prefs,
        // then store config prefs.
        return SessionInfoImpl(uPrefs, pPrfes, cPrefs)
    }
}
