/*
 * Koin factory for EditPaymentMethodDependencies, built from the helpcenter
 * PaymentMethodRepository, the auth token store and two mapper functions built in place.
 */
package app.di2

import app.checkout.usecases.EditPaymentMethodDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.contracts.AuthTokenStore
import app.helpcenter.PaymentMethodRepository
import coupon.mapping.CouponCampaignMapper

object EditPaymentMethodDependenciesFactory : Function2<Scope2, ParametersHolder, EditPaymentMethodDependencies> {
    /**
     * Each mapper function gets its own new CouponCampaignMapper instead of sharing one. These
     * mappers are created here rather than taken from the scope.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): EditPaymentMethodDependencies =
        EditPaymentMethodDependencies(
            p1.get() as PaymentMethodRepository,
            p1.get() as AuthTokenStore,
            CouponInvalidSourceMapperFunction(
                CouponCampaignMapper()
            ),
            CampaignInvalidSourceMapperFunction(
                CouponCampaignMapper()
            )
        )
}
