/*
 * Adds a TextWatcher that reports only the finished text, as a String, after each change; the
 * other two callbacks ignore the change.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addTextChangedCallback(onTextChanged: (text: String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable becomes the string "null" here.
            onTextChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No-op
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No-op
        }
    })
}
