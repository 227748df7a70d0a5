package app.di2

import app.contracts.WhoReceivesStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.WhoReceiveUseCase

/**
 * Builds WhoReceiveUseCase from the scope's WhoReceivesStore; the parameters holder is never read.
 */
object WhoReceiveUseCaseFactory : Function2<Scope2, ParametersHolder, WhoReceiveUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): WhoReceiveUseCase =
        WhoReceiveUseCase(
            p1.get() as WhoReceivesStore
        )
}
