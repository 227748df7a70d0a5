/*
 * Click listener that forwards any tap to the activity's onBackPressed, sharing the system back
 * path.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.NextAvailableDeliveryActivity

class NextDeliveryBackListener(
    private val activity: NextAvailableDeliveryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
