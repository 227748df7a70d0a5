/*
 * Koin provider that returns a new PaginationState built with the argument 0 on each call,
 * ignoring the scope and parameters.
 */
package app.di2

import app.mapper.PaginationState

object PaginationStateProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PaginationState> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PaginationState = PaginationState(0)
}
