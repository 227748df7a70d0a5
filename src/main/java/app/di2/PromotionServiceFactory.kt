/*
 * Builds an OrdersPreferencesRepositoryImpl from the preferences API and JSON mapper in the scope,
 * RelationshipMapper's single-response mapper and a MapToDomainPreferences fed from the scope.
 */
package app.di2

import app.credits.RelationshipMapper
import app.repository.OrdersPreferencesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Internal visibility limits references to this factory to its own module.
 */
internal object PromotionServiceFactory : Function2<Scope2, ParametersHolder, OrdersPreferencesRepositoryImpl> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): OrdersPreferencesRepositoryImpl {
        return OrdersPreferencesRepositoryImpl(
            ordersPreferencesApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapPreferences = MapToDomainPreferences(scope.get())
        )
    }
}
