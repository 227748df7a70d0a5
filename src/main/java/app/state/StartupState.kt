/*
 * Sealed states of startup: seven data classes each carrying a Task, and one StartupDone object
 * that carries nothing.
 */
package app.state

import task.Task

sealed class StartupState {
    /**
     * As data classes, two steps of the same kind compare equal whenever their Task values are
     * equal.
     */
    data class InitComponents(val task: Task) : StartupState()
    data class InitUI(val task: Task) : StartupState()
    data class InitListeners(val task: Task) : StartupState()
    data class ToolbarAndBottomNav(val task: Task) : StartupState()
    data class ThemeAndTransitions(val task: Task) : StartupState()
    data class PrepareAnimations(val task: Task) : StartupState()
    data class ListenersAndSubscriptions(val task: Task) : StartupState()
    object StartupDone : StartupState()
}
