/*
 * Editor-action listener: the Done action validates the fields, hides the keyboard and consumes
 * the event.
 */
package app.phone.validation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.json.hideKeyboardFromActivity

class EditorDoneListener(private val fragment: ValidationCodeFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.validateFields(null)
            fragment.activity?.hideKeyboardFromActivity()
            return true
        }
        // Other actions return false so the editor's default handling still runs.
        return false
    }
}
