package app.state

sealed class ExportState {

    object ExportIdle : ExportState()

    object ExportStarted : ExportState()

    object ExportPaused : ExportState()

    object ExportDone : ExportState()

    data class ErrorReturnResource(val resource: Int) : ExportState()

    data class ErrorReturnMessage(val message: String) : ExportState()
}
