/*
 * Negates Kotlin's isNullOrBlank, so null, empty and blank text all give false.
 */
package text

object TextChecks {
    /** True when the text is not null and holds a character other than whitespace. */
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
