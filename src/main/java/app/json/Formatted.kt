package app.json

/** The amount as the app shows prices (see [formatNumber]). */
fun Double.formatted(): String = formatNumber(this)
