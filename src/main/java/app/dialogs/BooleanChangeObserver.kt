/*
 * Refreshes the owning survey dialog each time the observed LiveData emits, whatever the value.
 */
package app.dialogs

import androidx.lifecycle.Observer

class BooleanChangeObserver<T>(private val fragment: SurveyDialog) : Observer<T> {

    override fun onChanged(value: T) {
        fragment.refreshSurvey()
    }
}
