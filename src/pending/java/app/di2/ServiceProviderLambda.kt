package app.di2

import parameters.ParametersHolder
import providers.ProviderImpl
import scopes.Scope

/**
 * Builds a fresh ProviderImpl on each call; scope and parameters go unused.
 */
object ServiceProviderLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, ProviderImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ProviderImpl()
}
