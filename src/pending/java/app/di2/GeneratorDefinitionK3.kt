package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import app.orders2.OrdersStoreRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds an OrdersStoreRemoteSource on each call; p2 is ignored, so every dependency comes from
 * the scope, resolved by its expected type.
 */
object GeneratorDefinitionK3 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return OrdersStoreRemoteSource(
            api = p1.get(),
            apiResponseParser = p1.get(),
            arrayResponseMapper = RelationshipMapper.arrayResponseMapper,
            mapper = OrdersStoreMapperFunction(
                p1.get(),
            ),
        )
    }
}
