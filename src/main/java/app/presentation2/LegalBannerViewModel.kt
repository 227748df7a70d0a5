package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.usecases.ConfigUseCase
import app.usecases.SessionUseCase

/**
 * The legal banner of the country's configuration: its image link, when the configuration turns it
 * on.
 */
class LegalBannerViewModel(
    private val configUC: ConfigUseCase,
    private val userUC: SessionUseCase,
    private val _showLegalBannerLiveData: MutableLiveData<String?>
) : ViewModel() {

    @Suppress("UNCHECKED_CAST")
    val showLegalBannerLiveData: LiveData<String> get() = _showLegalBannerLiveData as LiveData<String>

    fun showLegalBanner() {
        val legalBanner = configUC.configRepository.getLegalBanner() ?: return
        if (legalBanner.isEnable) _showLegalBannerLiveData.value = legalBanner.urlLegalBanner
    }
}
