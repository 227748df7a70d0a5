/*
 * Koin definition body that constructs a new FactoryImpl each time it runs, reading nothing from
 * the scope or parameters.
 */
package app.di2

import factories.FactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyFactoryLambda : kotlin.jvm.functions.Function2<Scope, ParametersHolder, FactoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder) = FactoryImpl()
}
