/*
 * Click listener that finishes the given SelectCityActivity, calling Embrace's pre-click hook with
 * itself and the clicked view first.
 */
package app.ui.address

import android.view.View
import com.velrevo.presentation.views.activities.addresses.SelectCityActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

public class CloseClickListener(receiver: SelectCityActivity) : View.OnClickListener {

    private val receiver = receiver

    override fun onClick(view: View): Unit {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        receiver.finish()
    }
}
