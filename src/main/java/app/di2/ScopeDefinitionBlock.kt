/*
 * Fills a Koin scope with one scoped ActionStore, so each open scope owns its own store until it
 * closes.
 */
package app.di2

import app.actions.ActionStore
import org.koin.dsl.ScopeDSL

/**
 * The entries of the ActionsViewModel scope: one ActionStore per scope, which
 * FeaturedViewModelDefinition reads from the scope it creates.
 */
object ScopeDefinitionBlock : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        scope.scoped<ActionStore>(definition = CheckoutInterceptorsProvider.instance)
    }
}
