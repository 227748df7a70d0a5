/*
 * Copies each observed boolean onto the change button's enabled state, and the binding must be
 * non-null when it fires.
 */
package orderstatus2

import androidx.lifecycle.Observer

class ButtonEnabledObserver(
    private val fragment: ObmeRoFragment
) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {

        fragment.binding!!.btnChange.isEnabled = value
    }
}
