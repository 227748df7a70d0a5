/*
 * Supplies a Koin Scope, imported under the alias Scope2.
 */
package core

import org.koin.core.scope.Scope as Scope2

interface ContextProvider {
    fun getContext(): Scope2
}
