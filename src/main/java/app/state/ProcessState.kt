/*
 * Sealed states of a process: six data-free singletons for its lifecycle, plus two errors, one
 * given by resource id and one by text.
 */
package app.state

sealed class ProcessState {

    object ProcessStarted : ProcessState()

    object ProcessPaused : ProcessState()

    object ProcessCompleted : ProcessState()

    object ProcessCancelled : ProcessState()

    object ProcessStopped : ProcessState()

    object ProcessIdle : ProcessState()

    data class ErrorReturnResource(val resource: Int) : ProcessState()

    data class ErrorReturnMessage(val message: String) : ProcessState()
}
