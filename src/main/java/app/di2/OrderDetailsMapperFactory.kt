/*
 * Koin definition function returning a new OrderDetailsMapper per call; neither the scope nor the
 * parameters are used.
 */
package app.di2

import com.velrevo.data.models.orderdetails.OrderDetailsMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class OrderDetailsMapperFactory: Function2<Scope2, ParametersHolder, OrderDetailsMapper> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): OrderDetailsMapper {
        return OrderDetailsMapper()
    }

    /**
     * Shared instance used when registering the definition.
     */
    companion object {
        @JvmField
        val instance = OrderDetailsMapperFactory()
    }
}
