/*
 * Adapts AddressRemoteSource into a (ResponseJsonApi) -> UserInformation function by delegating
 * every call to its mapToDomainUserData method.
 */
package app.di2

import app.account.AddressRemoteSource
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.domain.models.myAccount.UserInformation

/**
 * User information mapper function.
 */
internal class UserInformationMapperFunction(val receiver: AddressRemoteSource) : (ResponseJsonApi) -> UserInformation {
    /**
     * Results come straight from the receiver, unchanged.
     */
    override fun invoke(p1: ResponseJsonApi): UserInformation {
        return receiver.mapToDomainUserData(p1)
    }
}
