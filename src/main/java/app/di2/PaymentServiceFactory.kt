/*
 * Builds a MyOrdersRemoteSource from the orders API and JSON mapper in the scope, the
 * array-response mapper from RelationshipMapper and a MapToOrderDomain fed from the scope.
 */
package app.di2

import app.credits.RelationshipMapper
import app.orders2.MyOrdersRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object PaymentServiceFactory : Function2<Scope2, ParametersHolder, MyOrdersRemoteSource> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): MyOrdersRemoteSource {
        return MyOrdersRemoteSource(
            ordersApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapOrders = MapToOrderDomain(scope.get())
        )
    }
}
