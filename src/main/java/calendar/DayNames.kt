/*
 * The short name uses the first locale of the given resources' configuration.
 */
package calendar

import android.content.res.Resources
import java.time.DayOfWeek
import java.time.format.TextStyle

/** Names of the week's days for the delivery days, whose id is the ISO day of the week (1 Monday .. 7 Sunday). */
object DayNames {

    /** The short name of the day in the app's language; an id that is no day of the week is shown as it is. */
    fun getDayName(id: String, resources: Resources): String {
        // Non-numbers and numbers outside 1 to 7 return before DayOfWeek.of, which would throw on
        // them; for example, "3" gives Wednesday's short name and "9" gives "9".
        val dayOfWeek = id.toIntOrNull()?.takeIf { it in 1..7 } ?: return id
        return DayOfWeek.of(dayOfWeek).getDisplayName(TextStyle.SHORT, resources.configuration.locales[0])
    }
}
