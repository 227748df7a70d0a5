/*
 * Builds a ValidateCartRepository for Koin from the CartApi and a LocalStore wrapped in
 * LocalStoreAdapter, both resolved from the scope without qualifiers; the parameters holder is
 * unused.
 */
package app.di2

import app.network.api2.CartApi
import cart2.ValidateCartRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import storage.LocalStore

object EmissionDefinition : Function2<Scope2, ParametersHolder, ValidateCartRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ValidateCartRepository {
        return ValidateCartRepository(
            p1.get(CartApi::class, null, null),
            LocalStoreAdapter(p1.get(LocalStore::class, null, null))
        )
    }
}
