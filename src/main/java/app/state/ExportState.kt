/*
 * Sealed states of an export; the idle, started, paused and done cases carry no data and are
 * singletons.
 */
package app.state

sealed class ExportState {

    object ExportIdle : ExportState()

    object ExportStarted : ExportState()

    object ExportPaused : ExportState()

    object ExportDone : ExportState()

    data class ExportResourceError(val resourceId: Int) : ExportState()

    data class ExportMessageError(val message: String) : ExportState()
}
