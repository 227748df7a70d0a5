package app.di2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.home.HomeDepartmentsViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

/**
 * Requires a SavedStateHandle among the arguments (Koin's state factory appends the view model's
 * own after those the caller gives); other dependencies come from the scope.
 */
object SearchHistoryDefinition2 : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val savedStateHandle = parameters.get<SavedStateHandle>()
        // Constructor order is resolved dependency, fresh LiveData, then the saved-state handle.
        return HomeDepartmentsViewModel(scope.get(), MutableLiveData(), savedStateHandle)
    }
}
