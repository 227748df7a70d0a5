/*
 * Koin definition function that creates a fresh CheckoutMapper on every call, ignoring scope and
 * parameters; instance holds one reusable factory object.
 */
package app.di2

import app.credits.CheckoutMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CheckoutMapperFactory : Function2<Scope, ParametersHolder, CheckoutMapper> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CheckoutMapper {
        return CheckoutMapper()
    }

    companion object {
        val instance = CheckoutMapperFactory()
    }
}
