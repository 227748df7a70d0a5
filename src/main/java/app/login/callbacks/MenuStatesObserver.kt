/*
 * Closes the privacy-policies screen with result 1004 on every emitted value and ignores the value
 * itself.
 */
package app.login.callbacks

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity

class MenuStatesObserver<T>(private val activity: PrivacyPoliciesActivity) : Observer<T> {

    override fun onChanged(value: T) {
        activity.setResult(1004)
        activity.finish()
    }
}
