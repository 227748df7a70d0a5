/*
 * Handles the take-picture result. Only a true result refreshes the image state and then the
 * picture state; a false result changes nothing.
 */
package app.helpcenter.listeners

import androidx.activity.result.ActivityResultCallback
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity

class ReversalPaymentPictureCallback(private val activity: ReversalPaymentActivity) :
        ActivityResultCallback<Boolean> {
    override fun onActivityResult(success: Boolean) {
        if (success) {
            activity.refreshImageState()
            activity.updatePictureState()
        }
    }
}
