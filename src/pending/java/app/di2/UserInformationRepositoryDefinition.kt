/*
 * Koin definition for UserInformationRepository. The update API and response parser come from the
 * scope, and the single-response relationship mapper is fixed here.
 */
package app.di2

import app.credits.RelationshipMapper
import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import app.user.repository.UserInformationRepository

/**
 * UserInformationMapperFunction receives an addressRemoteSource resolved from the scope, so Koin
 * must also have that type registered or get() fails.
 */
val UserInformationRepositoryDefinition: Scope2.(ParametersHolder) -> UserInformationRepository = {
            UserInformationRepository(
                userUpdateApi = get(),
                apiResponseParser = get(),
                singleResponseMapper = RelationshipMapper.singleResponseMapper,
                userInformationResponseMapper =
                    UserInformationMapperFunction(addressRemoteSource = get())
            )
        }
