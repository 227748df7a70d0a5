/*
 * Builds TimeslotRepositoryImpl from one scope lookup, the checkout preferences, with no mappers
 * involved.
 */
package app.di2

import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import app.repository.TimeslotRepositoryImpl
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionL0 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return TimeslotRepositoryImpl(
            checkoutPreferences = p1.get(),
        )
    }
}
