/*
 * Filters messages by level; only those passing isLoggable reach the subclass's emit.
 */
package app.log

abstract class BaseLogger(var level: LogLevel) {

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    /**
     * Uses enum order: at INFO, INFO and ERROR pass, while DEBUG doesn't.
     */
    fun isLoggable(lvl: LogLevel): Boolean = level <= lvl

    fun log(lvl: LogLevel, msg: String) {
        if (isLoggable(lvl)) emit(lvl, msg)
    }

    fun logLazy(lvl: LogLevel, msg: () -> String) {
        if (isLoggable(lvl)) log(lvl, msg())
    }

    abstract fun emit(level: LogLevel, msg: String)
}
