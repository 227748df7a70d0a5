/*
 * Koin definition for RegisterRepository. registerApi comes from the scope, the single-response
 * relationship mapper is fixed, and LoginMapper wraps a scope-resolved login mapper.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.RegisterRepository
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder

val RegisterRepositoryDefinition : Scope2.(ParametersHolder) -> RegisterRepository = {
            RegisterRepository(
                registerApi = get(),
                singleResponseMapper = RelationshipMapper.singleResponseMapper,
                loginMapper = LoginMapper(loginMapper = get())
            )
        }
