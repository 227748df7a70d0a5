package app.di2

import app.home.StoreDataViewModel
import kotlin.jvm.internal.Lambda
import app.parameters.DefinitionArguments
import app.scope.Scope2

/**
 * Only the scope is used; the parameters argument is ignored.
 */
object CatalogDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return StoreDataViewModel(scope.get())
    }
}
