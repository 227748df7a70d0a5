/*
 * Koin provider that returns a new OrdersState on each call and ignores the scope and parameters.
 */
package app.di2

import orders.OrdersState

object OrdersStateProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrdersState> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): OrdersState = OrdersState()
}
