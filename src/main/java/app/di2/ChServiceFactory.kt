/*
 * Builds a ValidationSendPinRepository from two scope lookups and a ValidationSendPinMapper whose
 * single dependency also comes from the scope.
 */
package app.di2

import auth.pinvalidation.ValidationSendPinRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ChServiceFactory : Function2<Scope2, ParametersHolder, ValidationSendPinRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): ValidationSendPinRepository {
        // Each invoke creates a new repository and a new mapper.
        return ValidationSendPinRepository(
            phoneNumberValidationApi = scope.get(),
            otherPreferences = scope.get(),
            mapValidationSendPinMapper = ValidationSendPinMapper(scope.get())
        )
    }
}
