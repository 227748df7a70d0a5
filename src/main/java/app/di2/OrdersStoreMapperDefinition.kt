/*
 * Koin definition that creates a new OrdersStoreMapper on each invocation, taking nothing from the
 * scope or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import mapping.OrdersStoreMapper

internal object OrdersStoreMapperDefinition : (Scope2, ParametersHolder) -> OrdersStoreMapper {
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrdersStoreMapper {
        return OrdersStoreMapper()
    }
}
