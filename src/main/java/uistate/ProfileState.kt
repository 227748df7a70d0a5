/*
 * Profile screen states: loading, loaded user information, a failure message, or an error string
 * resource.
 */
package uistate

import com.velrevo.domain.models.myAccount.UserInformation

sealed class ProfileState {
    object Loading : ProfileState()
    data class Success(val response : UserInformation) : ProfileState()
    class Failure(val message: String) : ProfileState()
    class ErrorResource(val resource: Int) : ProfileState()
}
