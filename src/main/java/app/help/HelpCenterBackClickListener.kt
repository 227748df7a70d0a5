/*
 * Back button of the delivery-times screen: it hands the click to the activity's back handling and
 * does nothing once the fragment is detached.
 */
package app.help

import android.view.View
import com.velrevo.presentation.views.fragments.helpcenter.HelpCenterDeliveryTimesFragment

class HelpCenterBackClickListener(
    private val fragment: HelpCenterDeliveryTimesFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
