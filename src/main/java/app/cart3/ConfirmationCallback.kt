package app.cart3

import app.dialogs.VolumetryWeightDialog
import app.events.AppEvents

class ConfirmationCallback(private val callback: (Boolean) -> Unit) : VolumetryWeightDialog.ChangeListener {
    override fun onResult(result: Boolean) {
        // The dialog result is ignored: the add always continues with true.
        AppEvents.applicationSubject.onNext(AppEvents.Event.AppBackgrounded)
        callback.invoke(true)
    }
}
