/*
 * Returns a FilterViewModel holding a new, empty MutableLiveData; it resolves nothing from the
 * scope and ignores the definition arguments.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.FilterViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object FilterDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return FilterViewModel(MutableLiveData())
    }
}
