/*
 * Koin definition body that builds OptionWhoReceivesMapperSource through its no-argument
 * constructor each time, drawing nothing from the scope or supplied parameters.
 */
package app.di2

import mappers.OptionWhoReceivesMapperSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceProviderLambda3 : kotlin.jvm.functions.Function2<Scope, ParametersHolder, OptionWhoReceivesMapperSource> {
    override fun invoke(scope: Scope, params: ParametersHolder) = OptionWhoReceivesMapperSource()
}
