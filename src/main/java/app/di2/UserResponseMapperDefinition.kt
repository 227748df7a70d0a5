/*
 * Koin definition that constructs a new UserResponseMapper every time it is invoked, ignoring both
 * scope and parameters.
 */
package app.di2

import com.velrevo.domain.models.user.UserResponseMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserResponseMapperDefinition : Function2<Scope, ParametersHolder, UserResponseMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserResponseMapper = UserResponseMapper()
}
