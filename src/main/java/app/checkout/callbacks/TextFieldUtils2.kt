/*
 * Counts the characters in an edit text without leading or trailing whitespace; the field name is
 * not read.
 */
package app.checkout.callbacks

import com.google.android.material.textfield.TextInputEditText

object TextFieldUtils2 {
    @JvmStatic
    fun countTrimmedLength(editText: TextInputEditText, fieldName: String): Int =
        editText.text.toString().trim().length
}
