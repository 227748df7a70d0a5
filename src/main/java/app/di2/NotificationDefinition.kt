/*
 * Builds a TooltipConfig by pulling its tooltipRepository and firebaseRemoteConfigUC from the Koin
 * scope; nothing is created locally.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import tooltipconfig.TooltipConfig

object NotificationDefinition : Function2<Scope2, ParametersHolder, TooltipConfig> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): TooltipConfig {
        return TooltipConfig(
            tooltipRepository = p1.get(),
            firebaseRemoteConfigUC = p1.get()
        )
    }
}
