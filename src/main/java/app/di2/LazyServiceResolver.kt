/*
 * Looks up VisibilityToggle in the stored scope and reads isEnabled on every call, not once at
 * construction.
 */
package app.di2

import org.koin.core.scope.Scope
import navigation.VisibilityToggle

class LazyServiceResolver(private val scope: Scope) : Function0<Boolean> {
    public override operator fun invoke(): Boolean = scope.get<VisibilityToggle>(VisibilityToggle::class, null, null).isEnabled()
}
