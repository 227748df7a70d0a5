/*
 * Dismiss callback for the deep-link error dialog that calls trackDeeplinkNotFound and then
 * openCountries, in that order.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.SplashActivity

internal class SplashContinueAction(
    private val activity: SplashActivity
) : Function0<Unit> {

    override fun invoke() {
        with(activity) {
            sessionManager.trackDeeplinkNotFound()
            openCountries()
        }
    }
}
