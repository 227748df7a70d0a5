/*
 * Koin definition body that builds a SoldOutAdapter from the scope's ProductEventsTracker, so that
 * tracker must be resolvable in the same scope.
 */
package app.di2

import app.analytics.events.ProductEventsTracker
import app.product.SoldOutAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactoryLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, SoldOutAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = SoldOutAdapter(scope.get<ProductEventsTracker>())
}
