/*
 * Reports whether the VisibilityToggle is enabled, resolving it from the held scope on every call
 * instead of once.
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import navigation.VisibilityToggle

internal class LazyServiceInvoker(
    val scope: Scope2
) : () -> Boolean {
    override fun invoke(): Boolean {
        return scope.get<VisibilityToggle>(VisibilityToggle::class, null, null).isEnabled()
    }
}
