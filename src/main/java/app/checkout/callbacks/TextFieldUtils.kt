/*
 * Returns the edit text's content with leading and trailing whitespace trimmed.
 */
package app.checkout.callbacks

import com.google.android.material.textfield.TextInputEditText

fun getTrimmedText(
    editText: TextInputEditText,
    ignoredDebugName: String
): String {
    return editText.text.toString().trim()
}
