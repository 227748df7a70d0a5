/*
 * Closes the held Koin scope when invoked, releasing what that scope created.
 */
package app.di2

import org.koin.core.scope.Scope

/** Closes the featured tab's scope (its ActionStore) when ActionsViewModel is cleared. */
class FeaturedScopeHolder(private val scope: Scope) : () -> Unit {
    override fun invoke() = scope.close()
}
