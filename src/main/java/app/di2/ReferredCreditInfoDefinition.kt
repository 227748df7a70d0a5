/*
 * Builds a ReferredCreditInfoProvider for Koin from UserPreferences and UserPrefs, passed in that
 * order, which is the reverse of the order CheckoutAddressRepositoryDefinition uses; the
 * parameters holder is ignored.
 */
package app.di2

import app.data.repository.ReferredCreditInfoProvider
import app.prefs2.UserPrefs
import app.prefs2.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ReferredCreditInfoDefinition : Function2<Scope2, ParametersHolder, ReferredCreditInfoProvider> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ReferredCreditInfoProvider {
        return ReferredCreditInfoProvider(
            p1.get(UserPreferences::class, null, null),
            p1.get(UserPrefs::class, null, null)
        )
    }
}
