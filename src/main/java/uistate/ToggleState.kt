/*
 * Toggle states: initial, or success or error each carrying the enabled flag.
 */
package uistate

sealed class ToggleState {
    object Initial : ToggleState()
    data class Success(val isEnabled: Boolean) : ToggleState()
    data class Error(val isEnabled: Boolean) : ToggleState()
}
