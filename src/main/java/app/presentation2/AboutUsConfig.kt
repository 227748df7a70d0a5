/*
 * Holds the config use case and gets UserPrefs lazily from Koin on first access. getTermsUrl reads
 * the stored terms link through those preferences.
 */
package app.presentation2

import app.prefs2.UserPrefs
import app.usecases.ConfigUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What the about-us screen reads through LoginViewModel: the saved terms link, the configuration's
 * talk-with-us link and the preferences that mark a partner's user.
 */
class AboutUsConfig(val config: ConfigUseCase) : KoinComponent {

    val preferences: UserPrefs by inject()

    fun getTermsUrl(): String = preferences.getUrlTerms()
}
