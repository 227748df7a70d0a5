package app.account

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.myAccount.AdvertisingPreferencesActivity
import app.util.Event
import views.hide
import views.show
import kotlinx.android.synthetic.main.activity_advertising_preferences.*

/**
 * Observer encargado de decidir el número de intentos en los que se puede reintentar.
 *
 * @param activity [AdvertisingPreferencesActivity]
 */
class AdvertisingRetryObserver(
    private val activity: AdvertisingPreferencesActivity
) : Observer<Event<Any>> {
    override fun onChanged(t: Event<Any>?) {
        // The retry count goes up before it is compared. Counts 1 and 2 toggle again, and the
        // third retry switches to the error layout.
        activity.viewModel.saveStatusRetry(activity.viewModel.balanceNumber + 1)
        if (activity.viewModel.balanceNumber > 2) {
            activity.layoutErrorAdvertising.show()
            activity.cnlAdvertisingActivity.hide()
        }else{
            activity.viewModel.toggleAdvertising()
        }
    }
}
