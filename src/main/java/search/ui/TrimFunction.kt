/*
 * Maps each character sequence to a String with surrounding whitespace removed.
 */
package search.ui

import io.reactivex.functions.Function

internal object TrimFunction : Function<CharSequence, String> {
    override fun apply(value: CharSequence): String {
        return value.trim().toString()
    }
}
