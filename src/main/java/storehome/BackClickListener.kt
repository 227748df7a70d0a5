/*
 * Sends a click to the host activity's onBackPressed, and does nothing when the fragment is
 * detached.
 */
package storehome

import android.view.View

class BackClickListener(private val host: ShelvesFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        host.activity?.onBackPressed()
    }
}
