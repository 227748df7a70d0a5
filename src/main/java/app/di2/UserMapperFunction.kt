/*
 * Adapts UserResponseMapper into a function that converts a ResponseJsonApi into a domain User
 * through mapToDomainUser.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.user.User
import com.velrevo.domain.models.user.UserResponseMapper

internal class UserMapperFunction(mapper: UserResponseMapper) : (ResponseJsonApi) -> User {

    private var mapper: UserResponseMapper = mapper

    override fun invoke(p1: ResponseJsonApi): User {
        return mapper.mapToDomainUser(p1)
    }

}
