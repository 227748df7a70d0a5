/*
 * Returns a new FreeDeliveryViewModel on each invocation, with both constructor arguments resolved
 * from the Koin scope by their parameter types.
 */
package app.di2

import app.savings.FreeDeliveryViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object PaymentDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return FreeDeliveryViewModel(scope.get(), scope.get())
    }
}
