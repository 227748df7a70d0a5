package app.account

import android.view.View
import com.velrevo.presentation.views.activities.myAccount.AdvertisingPreferencesActivity

/**
 * Click Listener encargado de escuchar el evento de cierre.
 *
 * @param activity [AdvertisingPreferencesActivity]
 */
class AdvertisingCloseListener(private val activity: AdvertisingPreferencesActivity) : View.OnClickListener {

    /**
     * Closes the advertising preferences screen.
     */
    override fun onClick(view: View?) {
        activity.finish()
    }
}
