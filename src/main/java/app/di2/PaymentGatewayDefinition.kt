/*
 * Builds CancelOrderDependencies from a CancelReasonRepository and an AuthTokenStore taken from
 * the scope.
 */
package app.di2

import app.checkout.usecases.CancelOrderDependencies
import app.contracts.AuthTokenStore
import app.helpcenter.CancelReasonRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object PaymentGatewayDefinition : Function2<Scope2, ParametersHolder, Any> {
    /**
     * The return type stays Any, so the concrete class is known only from the constructor call
     * below.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return CancelOrderDependencies(
            cancelOrderRepository = p1.get<CancelReasonRepository>(null, null),
            tokenRepository = p1.get<AuthTokenStore>(null, null)
        )
    }
}
