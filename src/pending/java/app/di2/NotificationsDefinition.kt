package app.di2

import app.prizes.config.PrizeSettings
import kotlin.jvm.internal.Lambda
import remoteconfig.FirebaseRemoteConfigUseCase

/**
 * Builds a FirebaseRemoteConfigUseCase from the PrizeSettings registered in the scope.
 */
object NotificationsDefinition : Lambda<FirebaseRemoteConfigUseCase>(2), Function2<lu.a_2, iu.a_2, FirebaseRemoteConfigUseCase> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): FirebaseRemoteConfigUseCase = FirebaseRemoteConfigUseCase(
        scope.b(PrizeSettings::class, null, null) as PrizeSettings
    )
}
