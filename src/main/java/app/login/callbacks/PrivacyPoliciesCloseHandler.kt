/*
 * Closes the privacy-policies screen whenever an item arrives, ignores the item and sets no
 * result.
 */
package app.login.callbacks

import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import io.reactivex.functions.Consumer as d_2

class PrivacyPoliciesCloseHandler<T>(private val activity: PrivacyPoliciesActivity) : d_2<T> {
    override fun accept(value: T) {
        activity.finish()
    }
}
