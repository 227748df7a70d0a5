/*
 * Koin-shaped definition that returns a new NlService on each call, ignoring scope and parameters;
 * the companion holds one shared factory.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.NlService

class NlServiceFactory : Function2<Scope, ParametersHolder, NlService> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NlService {
        return NlService()
    }

    companion object {
        val instance = NlServiceFactory()
    }
}
