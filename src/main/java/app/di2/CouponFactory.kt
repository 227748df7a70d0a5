/*
 * Produces PaymentMethodPreferences by resolving AccountPreferences and the ApiResponseParser from
 * the Koin scope and passing them to its constructor in that order.
 */
package app.di2

import app.json.ApiResponseParser
import app.prefs2.AccountPreferences
import app.repository.PaymentMethodPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CouponFactory : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        val prefs = p1.get<AccountPreferences>(AccountPreferences::class, null, null)
        val parser = p1.get<ApiResponseParser>(ApiResponseParser::class, null, null)
        return PaymentMethodPreferences(prefs, parser)
    }
}
