/*
 * View model whose mapper and stateRegister are read by RegisterUserErrorFunction to parse error
 * bodies and publish registration states.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.state.RegisterState
import app.usecases.RegisterUseCase
import app.usecases.UserPrivacyPolicyUseCase
import app.viewmodel.DisposableViewModel

class RegisterViewModel(
    val registerUserUC: RegisterUseCase,
    val userPrivacyPolicyUC: UserPrivacyPolicyUseCase,
    val mapper: ApiResponseParser,
    val stateRegister: MutableLiveData<RegisterState>
) : DisposableViewModel()
