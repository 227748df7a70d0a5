/*
 * The presenter reaches the screen only through these calls. They give it the activity, the
 * lifecycle owner for its LiveData observer, and the progress, rating-dialog and error displays.
 */
package app.orderstatus.presentation

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import orderstatus2.MessageDialogHost

/** The order status screen as its presenter drives it; show() sets its toolbar. */
interface OrderStatusView : MessageDialogHost {
    fun getActivity(): Activity
    /**
     * The details observer is bound to this owner, so returning a destroyed owner would stop
     * updates from arriving.
     */
    fun getLifecycleOwner(): LifecycleOwner

    /** The order's details arrived. */
    fun hideProgress()

    fun showRatingDialog()

    /** The order could not be loaded. */
    fun showErrorMessage()
}
