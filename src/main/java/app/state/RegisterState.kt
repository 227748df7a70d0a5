/*
 * Sealed states of registration, with loading, idle and three kinds of error.
 */
package app.state

import com.velrevo.data.models.register.RegisterRequest

sealed class RegisterState {

    object RegisterLoading : RegisterState()

    /**
     * Holds the RegisterRequest itself, so this error keeps the request data with it.
     */
    data class RegisterUserError(val register : RegisterRequest): RegisterState()

    data class RegisterResourceError(val resourceId: Int) : RegisterState()

    data class RegisterMessageError(val message: String) : RegisterState()

    object RegisterIdle : RegisterState()


}
