/*
 * Single success variant that wraps a UserData value.
 */
package app.state

import com.velrevo.data.models.checkout.UserData

sealed class UserDataResult {
    class Success(val userData: UserData) : UserDataResult()
}
