/*
 * Koin-shaped definition that builds a new PaymentMethodGateway on each call, ignoring both scope
 * and parameters; the companion keeps one shared factory.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payment.PaymentMethodGateway

class PaymentMethodGatewayFactory : Function2<Scope, ParametersHolder, PaymentMethodGateway> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentMethodGateway {
        return PaymentMethodGateway()
    }

    companion object {
        val instance = PaymentMethodGatewayFactory()
    }
}
