/*
 * Koin definition that builds PrizeConfirmationUseCase positionally from the scope's
 * PrizeConfirmationService and then its TimestampStore. Call-time parameters play no part.
 */
package app.di2

import app.contracts.TimestampStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prize.PrizeConfirmationService
import prize.PrizeConfirmationUseCase

object PrizeConfirmationUseCaseFactory : Function2<Scope2, ParametersHolder, PrizeConfirmationUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): PrizeConfirmationUseCase =
        PrizeConfirmationUseCase(
            p1.get() as PrizeConfirmationService,
            p1.get() as TimestampStore
        )
}
