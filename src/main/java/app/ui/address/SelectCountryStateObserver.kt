/*
 * Reacts to data state events on the country picker, acting only when the event wrapper yields
 * content. Idle shows loading. Error and loaded both return the selected country. Empty hides
 * loading and opens the privacy policies screen for the country-change step, with the
 * task-clearing flag set.
 */
package app.ui.address

import android.content.Intent
import androidx.lifecycle.Observer
import app.util.Event
import app.state.marker.DataState
import loading.LoadingHelper
import com.velrevo.presentation.views.activities.addresses.SelectCountryActivity
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity

class SelectCountryStateObserver<T>(
    @JvmField val activity: SelectCountryActivity
) :
    Observer<T> {
    override fun onChanged(event: T) {
        val wrapper = event as Event<DataState>?
        if (wrapper != null) {
            val dataState = wrapper.getContentIfNotHandled()

            if (dataState != null) {
                if (dataState is DataState.IdleState) {
                    LoadingHelper.showLoading(activity)
                } else if (dataState is DataState.ErrorState) {
                    // Error and loaded are handled the same way; both assert that a country was
                    // already selected and throw if none was.
                    val selectedCountry = activity.selectedCountry!!
                    activity.returnSelectedCountry(selectedCountry)
                } else if (dataState is DataState.LoadedState) {
                    val selectedCountry = activity.selectedCountry!!
                    activity.returnSelectedCountry(selectedCountry)
                } else if (dataState is DataState.EmptyState) {
                    LoadingHelper.hideLoading(activity)
                    // Here the country may be null, and it is put in the extra as is.
                    val selectedCountry = activity.selectedCountry
                    val intent = Intent(activity, PrivacyPoliciesActivity::class.java)
                    intent.putExtra("comeFromUpdate", true)
                    intent.putExtra("valueFunnelStep", "country_change")
                    intent.putExtra("country", selectedCountry)
                    intent.putExtra("isFromStore", false)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // The privacy screen's result comes back to this activity under request code
                    // 104.
                    activity.startActivityForResult(intent, 104)
                }
            }
        }
    }
}
