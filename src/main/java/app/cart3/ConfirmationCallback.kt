package app.cart3

import app.dialogs.VolumetryWeightDialog
import app.events.AppEvents

class ConfirmationCallback(private val callback: (Boolean) -> Unit) : VolumetryWeightDialog.ChangeListener {
    override fun onResult(result: Boolean) {
        // The dialog result decides whether the add continues.
        AppEvents.applicationSubject.onNext(AppEvents.Event.AppBackgrounded)
        callback.invoke(result)
    }
}
