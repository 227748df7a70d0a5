/*
 * Builds a FirebaseRemoteConfigUseCase around the PrizeSettings that is resolved from the Koin
 * scope each time the container invokes this definition.
 */
package app.di2

import app.prizes.config.PrizeSettings
import kotlin.jvm.internal.Lambda
import app.usecases.FirebaseRemoteConfigUseCase

object NotificationsDefinition : Lambda<FirebaseRemoteConfigUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FirebaseRemoteConfigUseCase> {
    /**
     * Resolution fails if no PrizeSettings definition is registered.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): FirebaseRemoteConfigUseCase = FirebaseRemoteConfigUseCase(
        scope.get(PrizeSettings::class, null, null) as PrizeSettings
    )
}
