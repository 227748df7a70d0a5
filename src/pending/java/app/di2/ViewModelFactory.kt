/*
 * Factory that ignores its scope and parameters and returns a new ValidationPinMapper every time
 * it is invoked.
 */
package app.di2

import app.validation.ValidationPinMapper
import org.koin.core.scope.Scope

@Suppress("ClassName")
object ViewModelFactory : (Scope, org.koin.core.parameter.ParametersHolder) ->ValidationPinMapper  {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = ValidationPinMapper()
}
