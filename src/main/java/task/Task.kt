/*
 * A single-method interface, so a lambda can serve as a Task.
 */
package task

/**
 * One step of a screen's start-up (StartupState); the observer that handles the step runs it.
 */
fun interface Task {
    fun execute()
}
