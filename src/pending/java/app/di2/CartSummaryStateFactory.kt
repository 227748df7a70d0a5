/*
 * Koin factory function that returns a new CartSummaryState on each call, using neither the scope
 * nor the parameters.
 */
package app.di2

import app.credits.CartSummaryState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal class CartSummaryStateFactory : (Scope2, ParametersHolder) -> CartSummaryState {

	override fun invoke(scope: Scope2, parameters: ParametersHolder): CartSummaryState {
		return CartSummaryState()
	}

}
