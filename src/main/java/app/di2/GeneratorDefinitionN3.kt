package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import app.orders2.MyOrdersLegacyRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds MyOrdersLegacyRemoteSource from the orders API and JSON mapper, with array parsing and an
 * OrdersMapperRef built from the scope.
 */
object GeneratorDefinitionN3 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // Unlike the OrdersStoreRemoteSource definitions, this one uses named arguments, so its
        // argument order is not tied to the constructor.
        return MyOrdersLegacyRemoteSource(
            ordersApi = p1.get(),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapOrders = OrdersMapperRef(
                p1.get(),
            ),
        )
    }
}
