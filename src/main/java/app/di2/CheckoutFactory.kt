/*
 * Creates a new LoadingRepository on each call and hands it the CheckoutConfig object directly,
 * without resolving anything from the Koin scope.
 */
package app.di2

import app.session.CheckoutConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.user.data.LoadingRepository

object CheckoutFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return LoadingRepository(CheckoutConfig)
    }
}
