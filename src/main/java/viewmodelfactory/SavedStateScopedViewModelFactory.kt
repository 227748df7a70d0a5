package viewmodelfactory

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.analytics.CardComponent
import kotlin.reflect.KClass

/**
 * Simple [AbstractSavedStateViewModelFactory] implementation that resolves view models from a scope
 *
 * @param scope Scope the view model is resolved from
 * @param parameters Definition parameters [CardComponent]
 */
internal class SavedStateScopedViewModelFactory<T : ViewModel>(
    private val scope: org.koin.core.scope.Scope,
    private val parameters: CardComponent
) :
    AbstractSavedStateViewModelFactory(
        parameters.stateRegistryOwner as SavedStateRegistryOwner?
            ?: throw IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
        parameters.defaultArguments as Bundle?
    ) {

    /**
     * The key and modelClass are ignored; the type comes only from parameters.clazz.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        return scope.get(
            parameters.clazz as KClass<*>,
            parameters.qualifier as org.koin.core.qualifier.Qualifier?
        ) {
            // The saved state handle is always passed as the first definition parameter
            val parameterHolder = ((parameters.parameters as (() -> org.koin.core.parameter.ParametersHolder?)?)?.invoke() ?: org.koin.core.parameter.ParametersHolder())
            // Putting the handle at index 0 moves any caller-given parameters up by one, so
            // definitions must read the handle first.
            parameterHolder.insert(0, handle)
            parameterHolder
        } as T
    }
}
