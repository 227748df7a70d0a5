/*
 * Click listener that closes the country picker; the third-party view click hook is called with
 * the listener and view before the screen finishes.
 */
package app.ui.address

import android.view.View
import com.velrevo.presentation.views.activities.addresses.SelectCountryActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class SelectCountryCloseListener(
    @JvmField val activity: SelectCountryActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        activity.finish()
    }
}
