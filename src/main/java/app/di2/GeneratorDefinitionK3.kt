/*
 * Builds an OrdersStoreRemoteSource against StoreOrdersV32Api; GeneratorDefinitionL3 builds the
 * same class against StoreOrdersV31Api with LegacyOrdersMapperReference instead of
 * OrdersStoreMapperFunction.
 */
package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import app.orders2.OrdersStoreRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionK3 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The arguments are positional, so their order must match the constructor; the explicit
        // type argument chooses which API binding is fetched.
        return OrdersStoreRemoteSource(
            p1.get<api.orders.StoreOrdersV32Api>(),
            p1.get(),
            RelationshipMapper.arrayResponseMapper,
            OrdersStoreMapperFunction(
                p1.get(),
            ),
        )
    }
}
