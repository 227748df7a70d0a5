package app.koin.owner

import org.koin.core.scope.Scope

/**
 * Koin Scope component
 *
 */
interface KoinScopeComponent : KoinComponent {

    /**
     * Scope of component
     */
    val scope: Scope
}
