/*
 * Logger at level NONE whose emit discards everything, so nothing is ever output.
 */
package app.log

class NoopLogger : BaseLogger(LogLevel.NONE) {
    override fun emit(level: LogLevel, msg: String) {
    }
}
