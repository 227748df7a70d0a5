@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package presentation.viewmodels

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.stories.usecases.LocalStoriesDeps

// Resolves the dependency from the component's own scope, or from the root scope when it has none
class ChannelsRepositoryResolver(private val component: KoinComponent) : () -> LocalStoriesDeps {

    override fun invoke(): LocalStoriesDeps {
        // A component without its own scope falls back to the application-wide root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Throws if the scope has no definition of this type.
        return scope.get(LocalStoriesDeps::class, null, null)
    }
}
