/*
 * Returns a new SaveAddressViewModel on each invocation, its one dependency resolved from the Koin
 * scope by the constructor's parameter type.
 */
package app.di2

import app.addresses.SaveAddressViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object CartViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return SaveAddressViewModel(scope.get())
    }
}
