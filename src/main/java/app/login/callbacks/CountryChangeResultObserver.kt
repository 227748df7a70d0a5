/*
 * Reacts to a one-shot event carrying a data state by driving the loading indicator and closing
 * the privacy-policies screen. An idle state shows loading. A loaded state hides loading, returns
 * the activity's current country under the "country" extra with result code 104, and finishes. Any
 * other state hides loading and finishes without setting a result.
 */
package app.login.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.state.marker.DataState
import app.util.Event
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import loading.LoadingHelper

class CountryChangeResultObserver<T>(val activity: PrivacyPoliciesActivity) : Observer<T> {

    override fun onChanged(value: T) {
        (value as Event<*>?)?.getContentIfNotHandled()?.let {
            when(it as DataState?) {

                is DataState.IdleState -> {
                    LoadingHelper.show(activity)
                }

                is DataState.LoadedState -> {

                    LoadingHelper.hide(activity)

                    val intent = Intent()
                    intent.putExtra("country", activity.country)
                    activity.setResult(104, intent)
                    activity.finish()
                }

                else -> {
                    LoadingHelper.hide(activity)
                    activity.finish()
                }
            }
        }
    }
}
