/*
 * Builds an OrderPrizeStorage backed by the UserPreferences instance that the given Koin scope
 * resolves without a qualifier or parameters.
 */
package app.di2

import app.data.repository.OrderPrizeStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prefs2.UserPreferences

object ClientFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return OrderPrizeStorage(p1.get(UserPreferences::class, null, null))
    }
}
