/*
 * Finishes the activity that hosts the fragment on click. When the fragment is detached its
 * activity is null, and the click does nothing.
 */
package listeners

import android.view.View
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment

/** The personal data toolbar's back arrow: closes the account data screen. */
class NavigationClickListener(private val fragment: UserPersonalDataFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
