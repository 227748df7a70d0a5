/*
 * A click listener that ignores the clicked view and sends a back press to the fragment's
 * activity.
 */
package account.menu

import android.view.View

class BackClickListener(private val menuFragment: LanviLixFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The safe call turns a click after detachment into a no-op.
        menuFragment.activity?.onBackPressed()
    }
}
