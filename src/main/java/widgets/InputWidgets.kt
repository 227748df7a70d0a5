/*
 * text?.clear() skips a null text, but the error is still cleared.
 */
package widgets

import android.widget.EditText

/** Empties the field and drops its error before a new value goes in. */
fun EditText.clearInput() {
    text?.clear()
    error = null
}
