/*
 * Holds one named analytics value and prints it as {key: value}.
 */
package app.userproperties

data class AnalyticsProperty(val key: String, val value: Any?) {
  override fun toString() = buildString {
    append('{')
    append(key)
    append(": ")
    append(value)
    append('}')
  }
}
