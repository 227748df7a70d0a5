/*
 * Builds LoginRepositoryImpl from the login and token APIs, using singleResponseMapper rather than
 * the array variant most sibling definitions use.
 */
package app.di2

import app.data.repository.LoginRepositoryImpl
import kotlin.jvm.functions.Function2
import app.credits.RelationshipMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object GeneratorDefinitionM3 : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // The login response is treated as a single object, so swapping in arrayResponseMapper
        // would change how it is parsed.
        return LoginRepositoryImpl(
            loginApi = p1.get(),
            tokenApi = p1.get(),
            jsonMapper = p1.get(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapLogin = LoginMapperReference(
                p1.get(),
            ),
        )
    }
}
