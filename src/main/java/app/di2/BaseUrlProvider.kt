/*
 * Resolves VisibilityToggle from the held scope on each invoke and returns its isEnabled() result.
 */
package app.di2

import navigation.VisibilityToggle

class BaseUrlProvider(
    val scope: org.koin.core.scope.Scope
) : Function0<Any?> {

    override fun invoke(): Any? {
        val visibilityToggle: VisibilityToggle = scope.get(VisibilityToggle::class, null, null) as VisibilityToggle
        return visibilityToggle.isEnabled()
    }
}
