/*
 * Records a privacy-policy click, then opens the policy URL from the policy view model with a view
 * intent handled by whatever app accepts links.
 */
package app.login.callbacks

import android.content.Intent
import android.net.Uri
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import io.reactivex.functions.Consumer as d_2

class PrivacyPolicyLinkHandler<T>(private val activity: PrivacyPoliciesActivity) : d_2<T> {
    override fun accept(value: T) {
        activity.tracker.trackPrivacyPolicyClicked(activity.isFromStore)

        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.policyViewModel.value.getUrlsPolicy().urlPrivacyPolicy)))
    }
}
