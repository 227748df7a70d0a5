/*
 * Koin provider that returns a new PreferencesMapper on each call and ignores the scope and
 * parameters.
 */
package app.di2

import app.credits.PreferencesMapper

object SessionStateProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PreferencesMapper> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): PreferencesMapper = PreferencesMapper()
}
