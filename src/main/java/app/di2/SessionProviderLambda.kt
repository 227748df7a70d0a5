/*
 * Returns VisibilityToggle.isEnabled and looks the toggle up in the Koin scope on every call, not
 * just once.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import navigation.VisibilityToggle

class SessionProviderLambda(private val scope: Scope2) : () -> Boolean {
    override fun invoke(): Boolean = scope.get<VisibilityToggle>().isEnabled()
}
