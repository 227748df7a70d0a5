/*
 * Holds the login method chosen on the side menu and forwards three tracking calls to the injected
 * AuthTracker. The method is only stored here and never passed to the tracker.
 */
package account.menu

import app.analytics.events.AuthTracker

/**
 * The side-menu login's tracking (LoginFragment.getSession): the method chosen there and the
 * sign-in and sign-up events, logged by the AuthTracker as the login hub logs them.
 */
class LoginSession(private val tracker: AuthTracker) {

    var loginMethod: String = ""

    fun trackLoginSuccess() = tracker.trackUserSignedIn()

    fun trackLoginStarted() = tracker.trackUserSignedUp()

    fun trackLoginAttempt(isCheckoutCheck: Boolean, funnelStep: String) =
        tracker.trackPrivacyPolicyAccepted(isCheckoutCheck, funnelStep)
}
