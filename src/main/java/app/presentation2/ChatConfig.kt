package app.presentation2

import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel

class ChatConfig(val viewUIState: SavedStateHandle) : DisposableViewModel() {
    var deviceId = ""
    var sessionId = ""
    /**
     * Defaults to "infobip" until changed; deviceId and sessionId start empty.
     */
    var provider = "infobip"

    /** Whether the phone form is the screen the user came back to (the activity's back press reads it). */
    fun setViewUIState(show: Boolean) = viewUIState.set("VIEW_UI_STATE", show)

    fun getViewUIState(): Boolean? = viewUIState.get<Boolean>("VIEW_UI_STATE")
}
