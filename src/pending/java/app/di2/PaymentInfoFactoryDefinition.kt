/*
 * Koin definition that returns a new EditOrderMapper on every call, with the scope and parameters
 * left unused.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import mapper.EditOrderMapper

object PaymentInfoFactoryDefinition : Function2<Scope, ParametersHolder, EditOrderMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EditOrderMapper = EditOrderMapper()
}
