/*
 * Sends a video template's layout string to one of two click callbacks.
 */
package app.extensions

/**
 * Runs the click action that a product's video template layout asks for: "sponsored" opens the
 * product, any other layout opens its video. An empty layout (no template) runs neither.
 */
fun String.onVideoLayout(sponsoredCallback: () -> Unit, globalCallback: () -> Unit) {
    when {
        this == "sponsored" -> sponsoredCallback()
        // Reached only when the layout is not "sponsored"; an empty string falls through, and
        // nothing runs.
        isNotEmpty() -> globalCallback()
    }
}
