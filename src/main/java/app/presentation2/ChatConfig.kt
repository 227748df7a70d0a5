package app.presentation2

import androidx.lifecycle.SavedStateHandle
import app.viewmodel.DisposableViewModel

class ChatConfig(private val viewUIState: SavedStateHandle) : DisposableViewModel() {
    var deviceId = ""
    var sessionId = ""
    /**
     * Defaults to "infobip" until changed; deviceId and sessionId start empty.
     */
    var provider = "infobip"
}
