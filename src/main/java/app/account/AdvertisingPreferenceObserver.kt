package app.account

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.myAccount.AdvertisingPreferencesActivity
import kotlinx.android.synthetic.main.activity_advertising_preferences.*

/**
 * Observer encargado de recibir la notificación si al activar o desactivar preferencias
 * se tuvieron en cuenta para mostrar publicidad.
 *
 * @param activity [AdvertisingPreferencesActivity]
 */
class AdvertisingPreferenceObserver(
    private val activity: AdvertisingPreferencesActivity
) : Observer<Boolean> {
    // The switch shows whatever state the ViewModel reports, and it overwrites the local toggle.
    override fun onChanged(advertisingEnable: Boolean) {
        activity.swtAdvertisingPreference.isChecked = advertisingEnable
    }
}
