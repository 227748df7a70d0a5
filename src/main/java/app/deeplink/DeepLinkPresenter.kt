/*
 * Presenter that acts on the view's deep link only when the screen stops: it opens the screen
 * matching the option string, then finishes the view.
 */
package app.deeplink

import android.content.Intent
import app.navigation.drawer.PresenterLifecycle

internal class DeepLinkPresenter(private val view: DeepLinkView) : PresenterLifecycle {

    override fun setupNavigation() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onStart() {}

    override fun onStop() {
        if (view.getDeepLink().option.isNotBlank()) {
            // Matching is exact, so an option not listed here opens nothing.
            when (view.getDeepLink().option) {
                "editAddress" -> view.openEditAddress()
                "personalInfo" -> view.openPersonalInfo()
                "deleteAccount" -> view.openDeleteAccount()
                "editPaymentMethod" -> view.openEditPaymentMethod()
                "adsPreference" -> view.openAdsPreferences()
            }
        }
        // Runs for every option, blank ones included.
        view.finish()
    }

    override fun onDestroy() {}

    override fun onPause() {}

    override fun onBackPressed() {}
}
