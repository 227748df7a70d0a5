/*
 * Renders the ToggleState stream on the advertising preferences screen. Initial shows loading,
 * while Success and Error hide it and set the switch. Success with advertising enabled shows a
 * long snackbar, and disabled opens the consent state handler. Error shows the status source sheet
 * and wires up its retry button.
 */
package app.account

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.velrevo.R
import com.velrevo.presentation.views.activities.myAccount.AdvertisingPreferencesActivity
import app.json.ErrorConsumer
import loading.hideLoading
import loading.showLoading
import app.sheets.RetryAdvertisingClickHandler
import uistate.ToggleState
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.activity_advertising_preferences.*
import java.util.concurrent.TimeUnit

/**
 * Observer encargado de recibir los estados.
 *
 * @param activity [AdvertisingPreferencesActivity]
 */
class AdvertisingStateObserver(
    private val activity: AdvertisingPreferencesActivity
) : Observer<ToggleState> {
    override fun onChanged(t: ToggleState) {
        when (t) {
            is ToggleState.Initial -> activity.showLoading()
            is ToggleState.Success -> {
                val isEnabled = t.isEnabled
                activity.hideLoading()
                activity.swtAdvertisingPreference.isChecked = isEnabled
                if (isEnabled) {
                    Snackbar
                            .make(
                                    activity.cnlAdvertisingActivity,
                                    activity.getString(R.string.description_notifications_enable),
                                    Snackbar.LENGTH_LONG
                            )
                            .show()
                } else {
                    activity.consentStateHandler.value.show()
                }
            }
            is ToggleState.Error -> {
                val isEnabled = t.isEnabled
                activity.hideLoading()
                // On error the switch shows the negation of the flag carried by the state, while
                // Success shows the flag directly.
                activity.swtAdvertisingPreference.isChecked = !isEnabled
                activity.advertisingStatusSource.run {
                    // Each Error state subscribes a new click stream on btnRetryAdvertising.
                    // throttleFirst(500 ms) passes a click and drops any others in the next 500
                    // ms, so taps at 0, 200 and 600 ms give two retries. The subscription goes
                    // into the sheet's disposables so it is cleared with them.
                    show()
                    // Clicks on the retry button, throttled to 500 ms
                    findViewById<AppCompatButton>(R.id.btnRetryAdvertising)!!.clicks()
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(RetryAdvertisingClickHandler(this), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                            .let(disposables::add)
                }
            }
        }
    }
}
