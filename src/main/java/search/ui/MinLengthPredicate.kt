/*
 * Accepts text only when at least three characters remain after surrounding whitespace is trimmed.
 * For example, " ab " fails.
 */
package search.ui

import io.reactivex.functions.Predicate

internal object MinLengthPredicate : Predicate<CharSequence> {
    override fun test(text: CharSequence): Boolean {
        val length = text.trim().length
        return length >= 3
    }

}
