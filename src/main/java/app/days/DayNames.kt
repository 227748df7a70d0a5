/*
 * Maps a Spanish day id to its localized string resource. Only whole, case-sensitive matches
 * count.
 */
package app.days

import android.content.res.Resources
import com.velrevo.R

/**
 * The shown name of a delivery day given by its Spanish id ("Hoy", "Mañana", "Lunes"…); any other
 * id gives an empty string. The same mapping as changeDayFromResource of the pending
 * app/ui/helpers/ModuleBuilder.kt, which cannot join the build yet.
 */
fun String.toDayName(resources: Resources): String {
    // Example: "Viernes" selects deliverytime_friday, while "viernes" or "Friday" match nothing
    // and give null.
    val dayRes = when (this) {
        "Hoy" -> R.string.deliverytime_today
        "Ma\u00f1ana" -> R.string.deliverytime_tomorrow
        "Lunes" -> R.string.deliverytime_monday
        "Martes" -> R.string.deliverytime_tuesday
        "Mi\u00e9rcoles" -> R.string.deliverytime_wednesday
        "Jueves" -> R.string.deliverytime_thursday
        "Viernes" -> R.string.deliverytime_friday
        "S\u00e1bado" -> R.string.deliverytime_saturday
        "Domingo" -> R.string.deliverytime_sunday
        else -> null
    }
    // When nothing matches, the result is an empty string rather than null, so callers can show it
    // as it is.
    return dayRes?.let { resources.getString(it) } ?: String()
}
