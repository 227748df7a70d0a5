/*
 * Handles a privacy policy tap on the shipping screen. It records an analytics event with true,
 * then opens the session's privacy policy URL through an ACTION_VIEW intent, which throws
 * ActivityNotFoundException if no app can handle it.
 */
package app.checkout.callbacks

import android.content.Intent
import android.net.Uri
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import io.reactivex.functions.Consumer

class ShippingPrivacyPolicyConsumer(val activity: ShippingDataActivity) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        activity.analyticsTracker.trackPrivacyPolicyClicked(true)
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    activity.sessionViewModel.getUrlsPolicy().urlPrivacyPolicy
                )
            )
        )
    }
}
