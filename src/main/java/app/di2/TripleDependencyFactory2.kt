/*
 * Koin factory for PaymentMethodRepositories that bundles three scope-resolved dependencies and
 * ignores call-time parameters.
 */
package app.di2

import app.contracts.AuthTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.payment3.ChangePaymentMethodRepository
import app.payment3.PaymentMethodRepository
import paymentmethods.PaymentMethodRepositories

object TripleDependencyFactory2 : Function2<Scope2, ParametersHolder, PaymentMethodRepositories> {
    /**
     * The PaymentMethodRepository here is the app.payment3 type, not the helpcenter one used for
     * EditPaymentMethodDependencies. Positional order is change repository, payment method
     * repository, then auth token store.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): PaymentMethodRepositories =
        PaymentMethodRepositories(
            p1.get() as ChangePaymentMethodRepository,
            p1.get() as PaymentMethodRepository,
            p1.get() as AuthTokenStore
        )
}
