package app.di2

import mappers.OptionWhoReceivesMapperSource
import parameters.ParametersHolder
import scopes.Scope

/**
 * Takes no dependencies from the scope, so each call yields a new, independent
 * OptionWhoReceivesMapperSource.
 */
object ServiceProviderLambda3 : kotlin.jvm.functions.Function2<Scope, ParametersHolder, OptionWhoReceivesMapperSource> {
    override fun invoke(scope: Scope, params: ParametersHolder) = OptionWhoReceivesMapperSource()
}
