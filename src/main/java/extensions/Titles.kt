package extensions

/** The text cut to [maxLength] characters with an ellipsis when it is longer. */
fun formatTitle(text: String, maxLength: Int): String =
    if (text.length > maxLength) text.take(maxLength).trimEnd() + "…" else text
