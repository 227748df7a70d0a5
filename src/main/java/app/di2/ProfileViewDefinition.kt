/*
 * Builds PsePaymentUseCase from the PsePayerStore and UserSessionData beans. Both are resolved by
 * type, without qualifiers or parameters, in the supplied scope.
 */
package app.di2

import app.contracts.UserSessionData
import app.deliverytime.PsePaymentUseCase
import app.checkout.data.PsePayerStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ProfileViewDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): PsePaymentUseCase {
        return PsePaymentUseCase(
            paymentMethodPseRepository = p1.get<PsePayerStore>(null, null),
            dataUserRepository = p1.get<UserSessionData>(null, null),
        )
    }
}
