/*
 * Drops an EditText's error message, then removes its focus.
 */
package textinput

import android.widget.EditText

/** A field filled from a choice: it leaves focus and no longer shows an error. */
fun EditText.setTextInputUtilsActionBlur() {
    error = null
    clearFocus()
}
