/*
 * Koin definition body that instantiates ProviderImpl directly on each run, with no dependencies
 * drawn from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import providers.ProviderImpl
import org.koin.core.scope.Scope

object ServiceProviderLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, ProviderImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ProviderImpl()
}
