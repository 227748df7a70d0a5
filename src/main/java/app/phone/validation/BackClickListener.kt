/*
 * Sends a view click to the host activity's back press, if attached.
 */
package app.phone.validation

import android.view.View

class BackClickListener(private val phoneFragment: EnterPhoneNumberFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        phoneFragment.activity?.onBackPressed()
    }
}
