/*
 * Builds a GeolocationDelayProvider from the PlaceAddressRepository in the Koin scope and a
 * GeolocationDelayFunction adapter created here around the resolved PrizeSettings.
 */
package app.di2

import app.prizes.config.PrizeSettings
import geolocation.GeolocationDelayProvider
import kotlin.jvm.internal.Lambda
import places.PlaceAddressRepository

object ProductSearchDefinition : Lambda<GeolocationDelayProvider>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GeolocationDelayProvider> {
    /**
     * The adapter is new on every invocation, while the settings object it wraps comes from the
     * container.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): GeolocationDelayProvider = GeolocationDelayProvider(
        scope.get(PlaceAddressRepository::class, null, null) as PlaceAddressRepository,
        GeolocationDelayFunction(scope.get(PrizeSettings::class, null, null) as PrizeSettings)
    )
}
