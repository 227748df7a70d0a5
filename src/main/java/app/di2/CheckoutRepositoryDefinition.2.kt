/*
 * Koin definition that builds SaveMoneyUseCase from the CartSummaryDao and PrizeSettings resolved
 * in the given scope, in that argument order; no runtime parameters are read.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.SaveMoneyUseCase
import app.prizes.config.PrizeSettings
import cartdata.CartSummaryDao

internal object SaveMoneyUseCaseDefinition : (Scope2, ParametersHolder) -> SaveMoneyUseCase {
    override fun invoke(p1: Scope2, p2: ParametersHolder): SaveMoneyUseCase {
        return SaveMoneyUseCase(p1.get(CartSummaryDao::class, null, null), p1.get(PrizeSettings::class, null, null))
    }
}
