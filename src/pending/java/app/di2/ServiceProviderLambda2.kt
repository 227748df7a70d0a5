/*
 * Koin definition body that creates a new ProviderImpl2 on each invocation, without consulting the
 * scope or the supplied parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.ProviderImpl2

object ServiceProviderLambda2 : kotlin.jvm.functions.Function2<Scope, ParametersHolder, ProviderImpl2> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ProviderImpl2()
}
