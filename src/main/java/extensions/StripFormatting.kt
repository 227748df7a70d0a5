/*
 * Turns a displayed amount back into a number that can be parsed.
 */
package extensions

import app.json.AmountFormatter

/**
 * The number inside an amount as [app.json.formatNumber] writes it (currency symbol, grouping and
 * the country's decimal separator), in the form String.toDouble reads; "0" when it holds no digit.
 */
fun String.stripFormatting(): String {
    // The separator is the first character of the saved preference; when none is saved it is ','.
    val decimal = (AmountFormatter.settings.preferences.getString("decimal_separator", "") ?: "").firstOrNull() ?: ','
    // With ',' as the separator, "$1.234,50" keeps "1234,50" and becomes "1234.50".
    return filter { it.isDigit() || it == decimal }.replace(decimal, '.').ifEmpty { "0" }
}
