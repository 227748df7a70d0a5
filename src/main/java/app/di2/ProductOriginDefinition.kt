/*
 * Builds a ProductOriginRepository for Koin from the ProductOriginDataDao and StoreConfigPrefs,
 * both resolved from the scope with no qualifier and no parameters and passed in constructor
 * order.
 */
package app.di2

import app.data.repository.ProductOriginRepository
import app.prefs2.StoreConfigPrefs
import com.velrevo.data.db.dao.ProductOriginDataDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ProductOriginDefinition : Function2<Scope2, ParametersHolder, ProductOriginRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ProductOriginRepository {
        return ProductOriginRepository(
            p1.get(ProductOriginDataDao::class, null, null),
            p1.get(StoreConfigPrefs::class, null, null)
        )
    }
}
