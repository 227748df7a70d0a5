/*
 * Closes the credits screen when the view it is attached to is clicked, after first passing the
 * click to the Embrace click hook.
 */
package app.credits.ui

import android.view.View
import com.velrevo.presentation.views.activities.credits.CreditActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class CreditCloseListener(private val activity: CreditActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        activity.finish()
    }
}
