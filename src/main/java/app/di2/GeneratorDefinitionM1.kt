/*
 * Builds WhatsAppValidationPinRepository from the login-validation API, the other preferences, and
 * a validation-pin mapper wrapper.
 */
package app.di2

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import auth.pinvalidation.WhatsAppValidationPinRepository
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionM1 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The mapper's single constructor argument is also fetched from the scope, so it needs its
        // own binding.
        return WhatsAppValidationPinRepository(
            whatsAppLoginValidationApi = p1.get(),
            otherPreferences = p1.get(),
            mapWhatsAppLoginValidationPin = ValidationPinMapperReference(
                p1.get(),
            ),
        )
    }
}
