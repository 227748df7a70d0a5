/*
 * Handles a tap on the advertising switch: it saves the switch's checked value through the view
 * model, resets the switch from the view model's state, sends a tracking event and toggles
 * advertising. When stateCurrent() is false, the toggle waits for the positive action of the
 * consent dialog.
 */
package app.account

import android.view.View
import app.sheets.ConfirmDialogListener
import com.velrevo.presentation.views.activities.myAccount.AdvertisingPreferencesActivity
import kotlinx.android.synthetic.main.activity_advertising_preferences.*

/**
 * Click Listener encargado de escuchar el evento del switch de preferencias de publicidad
 *
 * @param activity [AdvertisingPreferencesActivity]
 */
class AdvertisingPreferenceClickListener(private val activity: AdvertisingPreferencesActivity)
    : View.OnClickListener {
    override fun onClick(view: View?) = togglePreference()

    fun togglePreference() {
        activity.viewModel.saveUserPreference(activity.swtAdvertisingPreference.isChecked)
        // The switch is set to the opposite of stateCurrent(), so the tracking branch below reads
        // this value and not the user's tap.
        activity.swtAdvertisingPreference.isChecked = !activity.viewModel.stateCurrent()
        if (!activity.swtAdvertisingPreference.isChecked) {
            activity.preferencesService.value.trackAdvertisingPrefsOn()
        } else {
            activity.preferencesService.value.trackAdvertisingPreferencesOffEvent()
        }
        if (activity.viewModel.stateCurrent()){
            activity.viewModel.toggleAdvertising()
        } else {
            activity.consentEventHandler.value.run {
                positiveAction = ConfirmDialogListener(this) {
                    activity.viewModel.toggleAdvertising()
                }
                show()
            }
        }
    }
}
