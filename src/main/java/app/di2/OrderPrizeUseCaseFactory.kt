/*
 * Koin definition that builds OrderPrizeUseCase from the scope's TimestampStore alone and never
 * reads the parameters holder.
 */
package app.di2

import app.contracts.TimestampStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.OrderPrizeUseCase

object OrderPrizeUseCaseFactory : Function2<Scope2, ParametersHolder, OrderPrizeUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrderPrizeUseCase =
        OrderPrizeUseCase(
            p1.get() as TimestampStore
        )
}
