/*
 * Returns the current text of a TextInputEditText as a String; the checkout callbacks use it to
 * read form fields.
 */
package app.checkout.callbacks

import com.google.android.material.textfield.TextInputEditText

object TextInputs {
    fun readText(
        textInput: TextInputEditText,
        @Suppress("UNUSED_PARAMETER") name: String,
    ): String = textInput.text.toString()
}
