/*
 * On any editor action from the phone field, hides the keyboard and returns true, so the action is
 * consumed.
 */
package app.phone.validation

import android.view.KeyEvent
import android.widget.TextView

class PhoneEditorActionListener(private val phoneFragment: EnterPhoneNumberFragment): TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        EnterPhoneNumberFragment.hideKeyboard(phoneFragment)
        return true
    }
}
