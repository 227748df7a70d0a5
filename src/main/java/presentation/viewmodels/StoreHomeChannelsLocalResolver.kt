@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package presentation.viewmodels

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.stories.usecases.RemoteStoriesDeps

// Resolves the dependency from the component's own scope, or from the root scope when it has none
class StoreHomeChannelsLocalResolver(private val component: KoinComponent) : () -> RemoteStoriesDeps {

    override fun invoke(): RemoteStoriesDeps {
        // A component without its own scope falls back to the application-wide root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Resolved on every call, so each call goes back to the scope instead of reusing an
        // earlier result.
        return scope.get(RemoteStoriesDeps::class, null, null)
    }
}
