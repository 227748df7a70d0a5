/*
 * Builds ConfirmationOptionRepository from a single scope lookup, the confirmation-option API,
 * with no JSON or mapping layer.
 */
package app.di2

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.obmero.ConfirmationOptionRepository

object GeneratorDefinitionM2 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return ConfirmationOptionRepository(
            confirmationOptionApi = p1.get(),
        )
    }
}
