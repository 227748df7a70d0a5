package validation

/** Regular-expression checks of form input. */
object RegexUtils {
    /** Whether [pattern] occurs in [input]. */
    fun matches(pattern: String, input: String): Boolean = Regex(pattern).containsMatchIn(input)
}
