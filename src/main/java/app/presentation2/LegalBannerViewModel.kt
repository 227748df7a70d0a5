package app.presentation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usecases.ConfigUseCase
import app.usecases.SessionUseCase

/**
 * Exposes nothing, and the dependencies are stored but not used by any shown method.
 */
class LegalBannerViewModel(
    private val configUC: ConfigUseCase,
    private val userUC: SessionUseCase,
    private val _showLegalBannerLiveData: MutableLiveData<String?>
) : ViewModel()
