/*
 * Zero-argument callback that closes the captured Koin scope when invoked.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2

internal class ScopeCloseAction(scope: Scope2) : () -> Unit {

	private val scope: Scope2 = scope

	override fun invoke() {
		scope.close()
	}

}
