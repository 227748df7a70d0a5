/*
 * Koin factory that builds RatingValidationUseCase from two scope lookups, each inferred from its
 * parameter type. The passed parameters go unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.RatingValidationUseCase

object PairDependencyFactoryF : Function2<Scope, ParametersHolder, RatingValidationUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RatingValidationUseCase(scope.get(), scope.get())
}
