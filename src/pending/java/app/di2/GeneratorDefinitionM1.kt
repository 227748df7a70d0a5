package app.di2

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import auth.pinvalidation.WhatsAppValidationPinRepository
import org.koin.core.scope.Scope as Scope2

/**
 * Builds WhatsAppValidationPinRepository; p2 is ignored, and the mapper wraps one value taken from
 * the scope.
 */
object GeneratorDefinitionM1 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return WhatsAppValidationPinRepository(
            pinApi = p1.get(),
            phoneVerificationPrefs = p1.get(),
            mapper = ValidationPinMapperReference(
                p1.get(),
            ),
        )
    }
}
