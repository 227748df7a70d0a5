/*
 * Reports whether acquisition is enabled by asking the use case's user repository on each call.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.UserUseCase

class AcquisitionViewModel(private val acquisitionUC: UserUseCase) : ViewModel() {
    fun isAcquisitionEnabled(): Boolean {
        return acquisitionUC.userRepository.isAcquisitionEnabled()
    }
}
