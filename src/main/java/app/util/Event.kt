package app.util

data class Event<out T>(val content: T? = null) {
    private var consumed = false

    // The first call marks the event as handled, even when it carries no content.
    fun getContentIfNotHandled(): T? = if (consumed) null else {
        consumed = true
        content
    }

    /** The content, whether or not it was handled. */
    fun peekContent(): T? = content
}
