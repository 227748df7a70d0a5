/*
 * Builds an AcquisitionViewModel each time Koin invokes it, resolving its single constructor
 * argument from the calling scope by inferred type.
 */
package app.di2

import app.presentation2.AcquisitionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object AddressDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return AcquisitionViewModel(scope.get())
    }
}
