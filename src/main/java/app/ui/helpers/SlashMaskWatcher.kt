/*
 * Masks an EditText that has reached two characters. As the text reaches that length, a "/" is
 * appended, or, if the change removed characters, the second character is deleted too. The cursor
 * then moves to the end.
 */
package app.ui.helpers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SlashMaskWatcher(val editText: EditText) : TextWatcher {
    var deleting: Boolean = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        deleting = before != 0
    }

    override fun afterTextChanged(editable: Editable?) {
        val pressedDelete = this.deleting
        val s = editable.toString()
        val origin = s.length
        val readyString = StringBuilder(s)
        // Any length but exactly 2 returns here, which also ends the pass re-entered by setText:
        // "12/" has length 3 and "1" has length 1.
        if (origin <= 0 || origin != 2) return

        if (pressedDelete)
            // Deleting "/" from "12/" leaves "12", so this removes the "2" and leaves "1".
            readyString.deleteCharAt(origin.minus(0b1))
        else
            readyString.insert(origin.toInt(), "/")
        editText.setText(readyString)

        val textLength: Number? = editText.text?.length
        if (textLength != null) editText.setSelection(textLength as Int)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
