/*
 * Builds the UserRepository that serves as UserSession, resolving its APIs, preference stores and
 * JSON mapper from the scope by parameter type.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.contracts.UserSession
import app.user.data.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The user's session that sessionDefinition keeps as a single: UserRepository over the user APIs,
 * the user, phone, address and account preferences and the JSON:API single-resource mapper.
 */
object SessionInstanceDefinition : (Scope, ParametersHolder) -> UserSession {
    /**
     * The parameters are ignored. Every argument except the fixed single-response mapper comes
     * from the scope, and UserMapperFunction wraps one more scope-resolved object.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserSession = UserRepository(
        userApi = scope.get(),
        editUserDataApi = scope.get(),
        userPreferences = scope.get(),
        otherPreferences = scope.get(),
        addressPreferences = scope.get(),
        checkoutPreferences = scope.get(),
        mapJsonApi = RelationshipMapper.singleResponseMapper,
        mapUser = UserMapperFunction(scope.get()),
        jsonMapper = scope.get(),
    )
}
