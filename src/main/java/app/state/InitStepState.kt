/*
 * Three initialization steps, each carrying a Task value.
 */
package app.state

import task.Task

sealed class InitStepState {
    data class InitProcess(val task: Task) : InitStepState()
    data class InitUI(val task: Task) : InitStepState()
    data class InitListeners(val task: Task) : InitStepState()
}
