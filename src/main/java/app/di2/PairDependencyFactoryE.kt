/*
 * Koin factory that builds SurveyDependencies by resolving both constructor arguments from the
 * scope by type. It ignores the passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.SurveyDependencies

object PairDependencyFactoryE : Function2<Scope, ParametersHolder, SurveyDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SurveyDependencies(scope.get(), scope.get())
}
