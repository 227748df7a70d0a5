/*
 * Koin definition that supplies a new LoginValidationPinRepository built with no arguments,
 * without reading the scope or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import loginpin.LoginValidationPinRepository

object PaymentFactoryDefinition : Function2<Scope, ParametersHolder, LoginValidationPinRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginValidationPinRepository =
        LoginValidationPinRepository()
}
