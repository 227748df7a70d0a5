/*
 * Returns a HomeStoreStateViewModel around a new, empty MutableLiveData; nothing is resolved from
 * the scope and the definition arguments are ignored.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.home.HomeStoreStateViewModel

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object ReviewDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        return HomeStoreStateViewModel(MutableLiveData())
    }
}
