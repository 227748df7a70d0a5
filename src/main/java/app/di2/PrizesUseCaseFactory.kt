/*
 * Koin definition that builds PrizesUseCase from the scope's AlraVoRepository followed by its
 * TimestampStore, in constructor order. The parameters holder is unused.
 */
package app.di2

import app.contracts.TimestampStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prize.AlraVoRepository
import prize.PrizesUseCase

object PrizesUseCaseFactory : Function2<Scope2, ParametersHolder, PrizesUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): PrizesUseCase =
        PrizesUseCase(
            p1.get() as AlraVoRepository,
            p1.get() as TimestampStore
        )
}
