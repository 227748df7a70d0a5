/*
 * Builds WhatsAppVerifyPinRepository; it mirrors GeneratorDefinitionM1, but uses the verify-pin
 * API and WhatsAppVerifyPinMapper.
 */
package app.di2

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import auth.pinvalidation.WhatsAppVerifyPinRepository
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionN1 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The mapper wrapper's argument needs its own scope binding.
        return WhatsAppVerifyPinRepository(
            verifyPinApi = p1.get(),
            otherPreferences = p1.get(),
            mapWhatsAppLoginVerifyPin = WhatsAppVerifyPinMapper(
                p1.get(),
            ),
        )
    }
}
