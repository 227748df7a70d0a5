/*
 * Builds OrderDetailsRepositoryImpl with singleResponseMapper for one-object responses and two
 * mappers.
 */
package app.di2

import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import orderdetails.OrderDetailsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object OrderDetailsDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // PaymentStateMapperRef is built with no arguments and needs no scope binding, while
        // OrderDetailsMapFunction takes one dependency from the scope.
        return OrderDetailsRepositoryImpl(
            orderDetailsApi = p1.get(),
            userPreferences = p1.get(),
            mapper = OrderDetailsMapFunction(
                p1.get(),
            ),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapPaymentState = PaymentStateMapperRef(),
        )
    }
}
