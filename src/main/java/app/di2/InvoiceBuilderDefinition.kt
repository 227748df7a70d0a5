/*
 * Builds CartShippingUseCase from four beans resolved by type. None of them is qualified, so each
 * of these types needs an unqualified binding in the scope.
 */
package app.di2

import app.contracts.ReferralDataModel
import app.usecases.CartShippingUseCase
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import stores2.CartModalityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object InvoiceBuilderDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The ReferralDataModel bean is what fills volumetricWeightRepository. The constructor
        // parameter names, not the resolved types, decide each slot.
        return CartShippingUseCase(
            volumetricWeightRepository = p1.get<ReferralDataModel>(null, null),
            cartModalityRepository = p1.get<CartModalityRepository>(null, null),
            cartQueryRepository = p1.get<CartSummaryDao>(null, null),
            cartRepository = p1.get<CartEntityDao>(null, null),
        )
    }
}
