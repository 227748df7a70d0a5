/*
 * Koin definition that returns a new ContactFactory on each call and uses neither the scope nor
 * the passed parameters.
 */
package app.di2

import orderstatus.ContactFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactFactoryDefinition : Function2<Scope, ParametersHolder, ContactFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactFactory = ContactFactory()
}
