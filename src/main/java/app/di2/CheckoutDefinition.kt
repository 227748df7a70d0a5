/*
 * Builds DeliveryTimesDependencies from two stores resolved from the Koin scope and a coupon
 * campaign mapper that is created here and wrapped in a function adapter.
 */
package app.di2

import app.checkout.usecases.DeliveryTimesDependencies
import app.contracts.AuthTokenStore
import app.helpcenter.DeliveryTimesRepository
import coupon.mapping.CouponCampaignMapper
import kotlin.jvm.internal.Lambda

object CheckoutDefinition : Lambda<DeliveryTimesDependencies>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DeliveryTimesDependencies> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): DeliveryTimesDependencies {
        val authTokenStore = scope.get(AuthTokenStore::class, null, null) as AuthTokenStore
        val deliveryTimesRepository = scope.get(DeliveryTimesRepository::class, null, null) as DeliveryTimesRepository
        // A new CouponCampaignMapper is made on every invocation rather than resolved from the
        // scope, so no mapper instance is shared with other definitions.
        val mapperFunction = CampaignInvalidSourceMapperFunction(CouponCampaignMapper())
        return DeliveryTimesDependencies(deliveryTimesRepository, authTokenStore, mapperFunction)
    }
}
