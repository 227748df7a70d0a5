/*
 * Builds CouponPreferences on top of the checkout preferences, which are fetched from the scope by
 * type.
 */
package app.di2

import domain.coupons.CouponPreferences
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionO0 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return CouponPreferences(
            checkoutPreferences = p1.get(),
        )
    }
}
