/*
 * Checks PumFormatter's joining and capitalising of text entries. Null, blank and "null" entries
 * in any case are dropped before joining.
 */
package app.json

import org.junit.Assert.assertEquals
import org.junit.Test

class PumFormatterTest {

    @Test
    fun pumSkipsNullBlankAndLiteralNullEntries() {
        // Only "A" and "B" survive, joined with " - ".
        assertEquals("A - B", PumFormatter.format(listOf("A", null, " ", "null", "NULL", "B")))
    }

    @Test
    fun pumJoinsWithTheGivenSeparator() {
        assertEquals("$ 2.500 x kg\n$ 250 x 100 g", PumFormatter.join(listOf("$ 2.500 x kg", "$ 250 x 100 g"), "\n"))
    }

    @Test
    fun pumOfNothingUsableIsEmpty() {
        // When nothing usable remains, the result is an empty string rather than an error.
        assertEquals("", PumFormatter.formatPum(listOf(null, "null", "")))
    }

    @Test
    fun datesAndDayNamesStartWithACapital() {
        // Only the first letter is raised; the rest of the text, "PM" included, is kept as given.
        assertEquals("Mar 3 2023, 5:10 PM", PumFormatter.format("mar 3 2023, 5:10 PM"))
        assertEquals("Lunes", PumFormatter.formatDayName("lunes"))
    }
}
