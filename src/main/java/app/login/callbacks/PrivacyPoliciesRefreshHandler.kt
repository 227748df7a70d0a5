/*
 * On each item, recomputes the state of the finish button on the privacy-policies screen, and the
 * item itself is unused.
 */
package app.login.callbacks

import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import io.reactivex.functions.Consumer as d_2

class PrivacyPoliciesRefreshHandler<T>(private val activity: PrivacyPoliciesActivity) : d_2<T> {
    override fun accept(value: T) {
        activity.updateFinishButtonState()
    }
}
