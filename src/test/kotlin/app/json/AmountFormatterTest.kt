/*
 * Checks AmountFormatter and PriceFormatter against the symbol, separators and decimal count
 * stored in the CurrencyPrefs that AmountFormatter holds. Each test writes these settings before
 * formatting, and a cleared store shows the defaults. Because the formatter keeps the first
 * CurrencyPrefs it resolves, setUp and tearDown both clear that held store, so no test sees
 * another's settings.
 */
package app.json

import android.content.Context
import app.prefs2.CurrencyPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The currency rules come from the "currency" preferences that the config response fills:
 * symbol, decimal and thousands separators, number of decimals.
 */
@RunWith(RobolectricTestRunner::class)
class AmountFormatterTest {

    // AmountFormatter resolves its CurrencyPrefs once per JVM (an earlier test class may have done
    // it), so the tests write to the store it holds.
    private val preferences get() = AmountFormatter.settings.preferences

    @Before
    fun setUp() {
        // A dedicated preferences file, so the app's own "currency" preferences are not touched
        // when Koin resolves this instance.
        val store = RuntimeEnvironment.getApplication().getSharedPreferences("currency_test", Context.MODE_PRIVATE)
        // The application (AppController) has started the app's Koin already.
        stopKoin()
        // Binds CurrencyPrefs over the test file; the formatter uses it only if it has not already
        // resolved one.
        startKoin { modules(module { single { CurrencyPrefs(store) } }) }
        // Starts each test from no settings, the state the defaults test depends on.
        preferences.edit().clear().commit()
    }

    /** The held store outlives the class: its settings are cleared so that later tests format as configured. */
    @After
    fun tearDown() {
        preferences.edit().clear().commit()
        stopKoin()
    }

    @Test
    fun configuredSeparatorsDecimalsAndSymbol() {
        preferences.edit()
            .putString("decimal_separator", ",")
            .putString("thousand_separator", ".")
            .putString("currency_symbol", "$ ")
            .putInt("decimal_quantity", 2)
            .commit()

        // 1234567.5 with 2 decimals gives a thousands dot every three digits, a comma decimal and
        // the "$ " prefix.
        assertEquals("$ 1.234.567,50", AmountFormatter.format(1234567.5))
        // PriceFormatter reads the same settings, so it gives the same text.
        assertEquals("$ 1.234.567,50", PriceFormatter.format(1234567.5))
    }

    @Test
    fun otherLocaleSeparatorsAreTakenAsConfigured() {
        preferences.edit()
            .putString("decimal_separator", ".")
            .putString("thousand_separator", ",")
            .putString("currency_symbol", "S/ ")
            .putInt("decimal_quantity", 2)
            .commit()

        // The swapped separators give "12,345.07"; the symbol is used as stored, trailing space
        // included.
        assertEquals("S/ 12,345.07", PriceFormatter.formatPrice(12345.07))
    }

    @Test
    fun missingSettingsGiveCommaDecimalsDotThousandsNoDecimalsAndDollar() {
        // No decimals: the fraction is rounded away.
        assertEquals("$ 1.235", PriceFormatter.format(1234.6))
        // Zero still gets the default symbol and no decimals.
        assertEquals("$ 0", PriceFormatter.toMoney(0.0))
    }

    @Test
    fun nonNumericInputFormatsAsZero() {
        preferences.edit().putInt("decimal_quantity", 2).commit()

        // "12.000" formats as zero, formatted with the 2 configured decimals.
        assertEquals("$ 0,00", AmountFormatter.format("12.000"))
        // null is treated the same as unparsable text.
        assertEquals("$ 0,00", AmountFormatter.format(null))
    }
}
