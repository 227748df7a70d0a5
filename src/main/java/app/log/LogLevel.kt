/*
 * Declaration order sets severity, since BaseLogger compares levels by their ordinal.
 */
package app.log

enum class LogLevel {
    DEBUG, INFO, ERROR, NONE
}
