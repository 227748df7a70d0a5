/*
 * Formats any value as a currency string. The symbol and the number of decimal places come from
 * CurrencyPrefs, which is resolved through Koin on first use. The separators come from its stored
 * preferences.
 */
package app.json

import app.koin.owner.KoinComponent
import app.koin.owner.KoinScopeComponent
import app.prefs2.CurrencyPrefs
import org.koin.core.annotation.KoinInternalApi
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

object AmountFormatter : KoinComponent {
    @OptIn(KoinInternalApi::class)
    private val settingsLazy: Lazy<CurrencyPrefs> = lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the object's own Koin scope if it has one, otherwise the root scope; the lookup
        // runs only once, under a lock.
        var scope = (AmountFormatter as? KoinScopeComponent)?.scope
        if (scope == null) {
            scope = AmountFormatter.getKoin().scopeRegistry.rootScope
        }
        scope.get(CurrencyPrefs::class, null, null)
    }

    val settings: CurrencyPrefs by settingsLazy

    fun format(number: Any?): String {

        val formatSymbols = DecimalFormatSymbols()
        // Only the first character of the stored value is used, and an empty value falls back to
        // ','. With 2 decimal places, 12.5 prints as 12,50.
        formatSymbols.decimalSeparator = (settings.preferences.getString("decimal_separator","") ?: "").firstOrNull() ?: ','
        formatSymbols.groupingSeparator = (settings.preferences.getString("thousand_separator","") ?: "").firstOrNull() ?: '.'
        val formatter = DecimalFormat()
        formatter.decimalFormatSymbols = formatSymbols
        formatter.maximumFractionDigits = settings.getDecimalQuantity()
        formatter.minimumFractionDigits = settings.getDecimalQuantity()
        // DecimalFormat.format throws for null or non-numeric input, and such input prints as the
        // symbol followed by zero.
        return try {
            settings.getCurrencySymbol() + formatter.format(number)
        } catch (e: Exception) {
            settings.getCurrencySymbol() + formatter.format(0L)
        }
    }

}
