package formatting

import app.json.formatNumber

/** An amount as the app shows prices: currency symbol and the country's separators and decimals. */
fun Double.format(): String = formatNumber(this)
