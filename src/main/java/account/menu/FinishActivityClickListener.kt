/*
 * Finishes the hosting activity on click; when the fragment is detached, activity is null and
 * nothing happens.
 */
package account.menu

import android.view.View
import androidx.fragment.app.Fragment

/** Leaves the screen that shows the fragment. */
class FinishActivityClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.finish()
    }
}
