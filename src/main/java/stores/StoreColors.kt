/*
 * Trims, removes one leading "#" and adds one back: " ff0000" gives "#ff0000".
 */
package stores

/** A store color code as the views parse it: "#" and six or eight hex digits, blank when absent. */
fun String.normalizeColor(): String {
    val code = trim().removePrefix("#")
    return if (code.isEmpty()) "" else "#$code"
}
