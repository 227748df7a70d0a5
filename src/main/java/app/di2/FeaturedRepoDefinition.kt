/*
 * Wraps a SavedStateHandle, fetched through safeGet, in a new ChatConfig.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import app.injection.media.DependencyResolver.safeGet
import app.presentation2.ChatConfig
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object FeaturedRepoDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        // safeGet is given the scope, the arguments holder, the SavedStateHandle class and index
        // 0, alongside two fixed strings passed as they stand.
        val savedStateHandle = safeGet<SavedStateHandle>(scope, "\$receiver", parameters,
            "<name for destructuring parameter 0>", SavedStateHandle::class.java, 0)
        return ChatConfig(savedStateHandle)
    }
}
