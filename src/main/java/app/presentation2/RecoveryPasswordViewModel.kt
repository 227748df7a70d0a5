package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.usecases.SessionUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.myaccount.RecoveryPasswordState

/**
 * Holds the recovery-state LiveData, the session use case and the response parser; there is no
 * class body.
 */
class RecoveryPasswordViewModel(private val recoveryPasswordMutableLiveData: MutableLiveData<RecoveryPasswordState>, private val userUC: SessionUseCase, private val mapper: ApiResponseParser) : DisposableViewModel()
