/*
 * Creates a StoreDataViewModel on each invocation, its only argument resolved from the scope by
 * type; the definition arguments go unused.
 */
package app.di2

import app.home.StoreDataViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object CatalogDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return StoreDataViewModel(scope.get())
    }
}
