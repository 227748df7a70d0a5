/*
 * Koin definition that builds EditOrderUseCase from the scope's EditOrderService and
 * AuthTokenStore, passed positionally in that order. Call-time parameters are not used.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.EditOrderService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.EditOrderUseCase

object EditOrderUseCaseFactory : Function2<Scope2, ParametersHolder, EditOrderUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): EditOrderUseCase =
        EditOrderUseCase(
            p1.get() as EditOrderService,
            p1.get() as AuthTokenStore
        )
}
