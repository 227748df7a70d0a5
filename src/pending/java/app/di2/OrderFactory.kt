/*
 * Koin definition that returns a new OrderRepository on every call; the scope and parameters are
 * never read.
 */
package app.di2

import app.orders.OrderRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Order factory.
 */
internal object OrderFactory : (Scope2, ParametersHolder) -> OrderRepository {
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrderRepository = OrderRepository()
}
