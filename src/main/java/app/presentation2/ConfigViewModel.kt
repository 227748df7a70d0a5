package app.presentation2

import app.usecases.ConfigUseCase
import app.viewmodel.DisposableViewModel

/**
 * Only holds configUC. It adds no behaviour of its own.
 */
class ConfigViewModel constructor(
    val configUC: ConfigUseCase
) : DisposableViewModel() {

    /** The page the code screen's terms link opens: the country's privacy policy. */
    fun getHelpUrl(): String = configUC.getUrlsPolicy().urlPrivacyPolicy
}
