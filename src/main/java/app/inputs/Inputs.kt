/*
 * A null text is skipped by ?., but the error is still cleared.
 */
package app.inputs

import android.widget.EditText

/** Empties a form field and drops the error it showed. */
fun clear(field: EditText) {
    field.text?.clear()
    field.error = null
}
