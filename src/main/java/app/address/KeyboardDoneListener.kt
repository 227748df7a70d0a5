/*
 * Hides the soft keyboard when the editor reports the done action.
 */
package app.address

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.json.hideKeyboardFromActivity

/**
 * Listener to dismiss the keyboard clicking on done button
 */
class KeyboardDoneListener(private val fragment: AddressInputFragment) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      fragment.activity?.hideKeyboardFromActivity()
    }
    // Returns true for every action id, so the editor treats each action as consumed, not just
    // done.
    return true
  }

}
