package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.home.HomeDepartmentsViewModel
import app.injection.media.DependencyResolver.safeGet
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

/**
 * Requires a SavedStateHandle at argument index 0; other dependencies come from the scope.
 */
object SearchHistoryDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val savedStateHandle = safeGet<SavedStateHandle>(scope, "\$receiver", parameters,
            "<name for destructuring parameter 0>", SavedStateHandle::class.java, 0)
        // Constructor order is resolved dependency, fresh LiveData, then the saved-state handle.
        return HomeDepartmentsViewModel(scope.get(), MutableLiveData(), savedStateHandle)
    }
}
