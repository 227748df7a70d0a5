/*
 * Koin definition that builds PrizesValidationUseCase around the scope's PrizeRedeemRepository.
 * Call-time parameters are not read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prize.PrizeRedeemRepository
import prize.PrizesValidationUseCase

object PrizesValidationUseCaseFactory : Function2<Scope2, ParametersHolder, PrizesValidationUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): PrizesValidationUseCase =
        PrizesValidationUseCase(
            p1.get() as PrizeRedeemRepository
        )
}
