package app.state

import com.velrevo.data.models.register.RegisterRequest

sealed class RegisterState {

    object RegisterLoading : RegisterState()

    data class ErrorUserNoRegister(val register : RegisterRequest): RegisterState()

    data class ErrorReturnResource(val resource: Int) : RegisterState()

    data class ErrorReturnMessage(val message: String) : RegisterState()

    object RegisterIdle : RegisterState()


}
