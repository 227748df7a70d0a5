package viewmodelfactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.CardComponent
import kotlin.reflect.KClass

/**
 * Simple [ViewModelProvider.Factory] implementation that resolves view models from a scope
 *
 * @param scope Scope the view model is resolved from
 * @param parameters Definition parameters [CardComponent]
 */
internal class ScopedViewModelFactory<T : ViewModel>(
    private val scope: org.koin.core.scope.Scope,
    private val parameters: CardComponent
) : ViewModelProvider.Factory {

    /**
     * The scope resolves an untyped instance; the cast to T holds only if the class given in
     * parameters matches modelClass, which is never checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.get(
            parameters.clazz as KClass<*>,
            parameters.qualifier as org.koin.core.qualifier.Qualifier?,
            parameters.parameters as (() -> org.koin.core.parameter.ParametersHolder)?
        ) as T
    }
}
