/*
 * Builds a WishlistViewModel from one scope-resolved dependency and a new, empty MutableLiveData,
 * so each instance owns its own holder.
 */
package app.di2

import app.presentation2.WishlistViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object WishlistViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return WishlistViewModel(scope.get(), MutableLiveData())
    }
}
