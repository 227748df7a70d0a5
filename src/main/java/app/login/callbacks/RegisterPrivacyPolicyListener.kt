package app.login.callbacks

import android.content.Intent
import android.net.Uri
import com.velrevo.presentation.views.activities.login.RegisterActivity
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that fires when the user opens the privacy policy.
 * Sends an analytics event and opens the privacy policy url.
 */
class RegisterPrivacyPolicyListener(private val activity: RegisterActivity)
    : d_2<Unit> {
    override fun accept(unit: Unit) = activity.run {
        // Tracks the view with the flag set to false before leaving the app.
        tracker.trackPrivacyPolicyClicked(false)

        // Opens the privacy policy URL from the user repository in whatever app handles
        // ACTION_VIEW.
        val urlsPolicy = loginViewModel.getUrlsPolicy()
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(urlsPolicy.urlPrivacyPolicy)))
    }
}
