/*
 * Builds HelpCenterDependencies for Koin from HelpCenterService, AuthTokenStore and PrizeSettings,
 * resolved from the scope and passed positionally in that order. A missing binding makes scope.get
 * throw, so all three must be registered.
 */
package app.di2

import app.contracts.HelpCenterService
import app.contracts.AuthTokenStore
import app.prizes.config.PrizeSettings
import app.usecases.HelpCenterDependencies
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserDefinitionW : Function2<Scope, ParametersHolder, HelpCenterDependencies> {
    override fun invoke(scope: Scope, params: ParametersHolder): HelpCenterDependencies {
        return HelpCenterDependencies(
            scope.get<HelpCenterService>(),
            scope.get<AuthTokenStore>(),
            scope.get<PrizeSettings>()
        )
    }
}
