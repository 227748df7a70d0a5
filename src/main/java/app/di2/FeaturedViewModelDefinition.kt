/*
 * Opens a new Koin scope, qualified by the ActionsViewModel type, for each ActionsViewModel it
 * builds. It resolves the ActionStore inside that scope and passes the scope wrapped in
 * FeaturedScopeHolder.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import app.actions.ActionStore
import app.injection.media.DependencyResolver.safeGet
import app.presentation2.ActionsViewModel
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2
import kotlin.jvm.internal.Lambda
import java.util.UUID
import org.koin.core.qualifier.TypeQualifier as ClassTag

object FeaturedViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val savedStateHandle = safeGet<SavedStateHandle>(scope, "\$receiver", parameters,
            "<name for destructuring parameter 0>", SavedStateHandle::class.java, 0)
        val scopeId = "FeaturedViewModel-" + UUID.randomUUID().toString()
        // The scope id carries a random suffix, so every invocation uses a distinct id within the
        // container.
        val features = scope.getKoin().createScope(scopeId, ClassTag(ActionsViewModel::class))
        // Looks the scope up again by its id, so this must follow createScope: until then, no
        // scope with this random id exists.
        val scopeForId = features.getKoin().getScope(scopeId)
        val store = scopeForId.get<ActionStore>()
        val parcelableHolder = FeaturedScopeHolder(features)
        // One ActionStore instance fills two constructor slots.
        return ActionsViewModel(store, parcelableHolder, store, savedStateHandle = savedStateHandle)
    }
}
