/*
 * Koin definition that returns a new CreditCardMapper on each call, ignoring the scope and the
 * parameters.
 */
package app.di2

import app.credits.CreditCardMapper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CreditCardMapperFactory : Function2<Scope, ParametersHolder, CreditCardMapper> {
    public override operator fun invoke(p1: Scope, p2: ParametersHolder): CreditCardMapper = CreditCardMapper()
}
