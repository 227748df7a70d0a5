/*
 * Forwards a click to the hosting activity's onBackPressed, ignoring it when the fragment is
 * detached.
 */
package app.evnodor

import android.view.View

internal class BackClickListener(private val evnoDorFragment: EvnoDorFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        evnoDorFragment.activity?.onBackPressed()
    }
}
