package app.di2

import app.orders.OrderRepository
import app.parameters.ParametersHolder
import app.scope.Scope2

/**
 * Order factory.
 */
internal object OrderFactory : (Scope2, ParametersHolder) -> OrderRepository {
    /**
     * Neither argument is read; a new repository is built on every call.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrderRepository = OrderRepository()
}
