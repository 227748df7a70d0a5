package app.json

import util.tags.StringTag
import java.util.Locale
import org.koin.core.qualifier.Qualifier

/**
 * Throws on an empty string.
 */
fun String.capitalized() = substring(0, 1).toUpperCase(Locale.getDefault()) + substring(1)

/**
 * Rethrows only VM, thread-death and linkage errors; anything else is ignored.
 */
fun rethrowFatal(e: Throwable?) = when (e) {
    is VirtualMachineError -> throw e
    is ThreadDeath -> throw e
    is LinkageError -> throw e
    else -> { }

}
fun named (name: String) : StringTag = StringTag(name)

/**
 * ["A", null, " ", "null", "B"] gives "A - B".
 */
fun List<String?>.concatenatePum(separator: String = " - "): String {
    var output = ""
    forEach { element ->
        // Skips null, blank and literal "null" entries
        if (element != null && !element.equals("null", true) && element.trim().isNotEmpty()) {
            if (output.isEmpty()) {
                output += element
            } else {
                output += separator + element
            }
        }
    }
    return output
}

/** One product's PUM as the lists show it. */
fun String?.formatPum(): String = listOf(this).concatenatePum()

/**
 * The name the callers give this file's helpers: PUM lists joined with [concatenatePum], dates and
 * day names capitalized with [capitalized].
 */
object PumFormatter {

    fun format(pum: List<String?>): String = pum.concatenatePum()

    fun formatPum(pum: List<String?>): String = pum.concatenatePum()

    fun join(pum: List<String?>, separator: String): String = pum.concatenatePum(separator)

    fun format(date: String): String = date.capitalized()

    fun formatDayName(dayName: String): String = dayName.capitalized()
}
