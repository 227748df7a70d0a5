/*
 * Builds the OrdersStoreRemoteSource that reads StoreOrdersV31Api and maps with
 * LegacyOrdersMapperReference; GeneratorDefinitionK3 builds the V32 variant.
 */
package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import app.orders2.OrdersStoreRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionL3 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The arguments are positional and their order must match the constructor; only the mapper
        // wrapper differs from the K3 variant.
        return OrdersStoreRemoteSource(
            p1.get<api.orders.StoreOrdersV31Api>(),
            p1.get(),
            RelationshipMapper.arrayResponseMapper,
            LegacyOrdersMapperReference(
                p1.get(),
            ),
        )
    }
}
