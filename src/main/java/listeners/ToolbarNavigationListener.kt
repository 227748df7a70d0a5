/*
 * Closes the hosting activity when the arrow is tapped. A fragment with no activity makes the tap
 * a no-op.
 */
package listeners

import android.view.View
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment

/** The back arrow set while the view is created: closes the account data screen. */
class ToolbarNavigationListener(private val fragment: UserPersonalDataFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
