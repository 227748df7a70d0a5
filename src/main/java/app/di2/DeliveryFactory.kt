/*
 * Creates a TooltipShownRepository whose only dependency is the PhoneVerificationPrefs instance
 * resolved unqualified from the Koin scope passed in.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.orderstatus.TooltipShownRepository
import app.prefs2.PhoneVerificationPrefs

object DeliveryFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return TooltipShownRepository(p1.get(PhoneVerificationPrefs::class, null, null))
    }
}
