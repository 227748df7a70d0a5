/*
 * Appends each part to the builder in argument order, with no separators.
 */
package app.coroutines

/** Appends the parts of a name one after another. */
object PartsAppender {
    @JvmStatic
    fun appendParts(builder: StringBuilder, vararg parts: String) {
        for (part in parts) builder.append(part)
    }
}
