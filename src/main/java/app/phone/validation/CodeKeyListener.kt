/*
 * Delete-key handler for the validation-code screen: a delete press empties edtSecond if it holds
 * text, otherwise empties edtFirst and passes it to the fragment's validateFields.
 */
package app.phone.validation

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.velrevo.R

class CodeKeyListener(private val fragment: ValidationCodeFragment) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-down of delete counts; returning false for anything else leaves normal key
        // handling in place.
        val pressedKey = event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
        if (pressedKey) {
            if (fragment.requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.length() > 0) {
                fragment.requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.setText("")
            } else {
                fragment.requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.setText("")
                fragment.validateFields(fragment.requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!)
            }
        }
        return pressedKey
    }
}
