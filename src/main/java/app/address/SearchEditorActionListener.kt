/*
 * Lets the keyboard's done action trigger the address search by clicking the search button for the
 * user.
 */
package app.address

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.json.hideKeyboardFromActivity
import com.velrevo.R

class SearchEditorActionListener(private val fragment: AddressInputFragment) : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // When the button is disabled, as SearchEnabledListener sets it, done does nothing and the
      // keyboard stays open.
      if (fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearchAddress)!!.isEnabled) {
        fragment.requireView().findViewById<AppCompatButton>(R.id.btnSearchAddress)!!.performClick()
        fragment.activity?.hideKeyboardFromActivity()
      }
    }
    return true
  }

}
