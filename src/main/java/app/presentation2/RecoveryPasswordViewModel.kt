package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.usecases.SessionUseCase
import app.presentation.applySchedulers
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.user.RecoveryPasswordRequest
import com.velrevo.data.models.myaccount.RecoveryPasswordState

/**
 * Holds the recovery-state LiveData, the session use case and the response parser; there is no
 * class body.
 */
class RecoveryPasswordViewModel(private val recoveryPasswordMutableLiveData: MutableLiveData<RecoveryPasswordState>, private val userUC: SessionUseCase, val mapper: ApiResponseParser) : DisposableViewModel() {

    /** The state under the name the screen and the consumers use. */
    val recoveryPasswordLiveData get() = recoveryPasswordMutableLiveData

    /** Asks the server to send the recovery mail: Loading, then Success or an error state. */
    fun requestPasswordRecovery(email: String) {
        addDisposable(
            userUC.userRepository.recoverPassword(RecoveryPasswordRequest(email))
                .doOnSubscribe { recoveryPasswordMutableLiveData.postValue(RecoveryPasswordState.Loading) }
                .applySchedulers()
                .subscribe(RecoveryPasswordSuccessConsumer(this), RecoveryPasswordErrorConsumer(this))
        )
    }
}
