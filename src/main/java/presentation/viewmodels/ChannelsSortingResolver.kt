@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package presentation.viewmodels

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.stories.usecases.RemoteStoriesCountryDeps

// Resolves the dependency from the component's own scope, or from the root scope when it has none
class ChannelsSortingResolver(private val component: KoinComponent) : () -> RemoteStoriesCountryDeps {

    override fun invoke(): RemoteStoriesCountryDeps {
        // A component without its own scope falls back to the application-wide root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Resolved on every call; throws if the scope has no definition of this type.
        return scope.get(RemoteStoriesCountryDeps::class, null, null)
    }
}
