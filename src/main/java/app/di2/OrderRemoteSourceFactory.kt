/*
 * Koin definition function that creates a new OrderRemoteSource on every call, ignoring scope and
 * parameters; instance is one shared factory object.
 */
package app.di2

import app.checkout.mapping.OrderRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrderRemoteSourceFactory : Function2<Scope, ParametersHolder, OrderRemoteSource> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OrderRemoteSource {
        return OrderRemoteSource()
    }

    companion object {
        val instance = OrderRemoteSourceFactory()
    }
}
