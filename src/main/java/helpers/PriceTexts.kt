package helpers

/** The amount as the app shows prices. */
fun Double.formatPrice(): String = app.json.PriceFormatter.formatPrice(this)
