package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import app.orders2.OrdersStoreRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Same shape as GeneratorDefinitionK3, but the OrdersStoreRemoteSource here gets
 * LegacyOrdersMapper instead of OrdersStoreMapperFunction.
 */
object GeneratorDefinitionL3 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return OrdersStoreRemoteSource(
            api = p1.get(),
            apiResponseParser = p1.get(),
            arrayResponseMapper = RelationshipMapper.arrayResponseMapper,
            mapper = LegacyOrdersMapper(
                p1.get(),
            ),
        )
    }
}
