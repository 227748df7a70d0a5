/*
 * Click listener that runs the ViewSwazzledHooks pre-click hook first and then performs a back
 * press on the PriteNo detail activity.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class PriteNoBackClickListener(private val activity: PriteNoDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        activity.onBackPressed()
    }

}
