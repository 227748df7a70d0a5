/*
 * Gives Koin a definition function that builds ConfigPresenter, ignoring both the scope and any
 * parameters passed in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import pm.ConfigPresenter

/**
 * No dependencies; a new presenter per resolution.
 */
internal class ConfigPresenterFactory: Function2<Scope2, ParametersHolder, ConfigPresenter> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): ConfigPresenter {
        return ConfigPresenter()
    }

    companion object {
        @JvmField
        val instance = ConfigPresenterFactory()
    }
}
