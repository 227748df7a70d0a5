/*
 * Builds a CheckoutAddressRepository for Koin from three preference stores, each resolved in the
 * scope without a qualifier.
 */
package app.di2

import app.prefs2.AddressPreferences
import app.prefs2.UserPrefs
import app.prefs2.UserPreferences
import app.repository.CheckoutAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CheckoutAddressRepositoryDefinition : Function2<Scope2, ParametersHolder, CheckoutAddressRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): CheckoutAddressRepository {
        // UserPrefs and UserPreferences are distinct types passed positionally, so their order
        // here must match the constructor's.
        return CheckoutAddressRepository(
            p1.get(AddressPreferences::class, null, null),
            p1.get(UserPrefs::class, null, null),
            p1.get(UserPreferences::class, null, null)
        )
    }
}
