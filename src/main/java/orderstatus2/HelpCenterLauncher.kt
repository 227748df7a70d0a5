/*
 * Opens chat with the help view model's name, phone and email on each emitted value and ignores
 * the value itself. It does nothing while the fragment has no context.
 */
package orderstatus2

import app.json.openChat
import io.reactivex.functions.Consumer as Consumer2

class HelpCenterLauncher<T>(val fragment: StatusFragment) : Consumer2<T> {
    override fun accept(mutableUnit: T) {
        fragment.context?.let {
            it.openChat(
                fragment.helpViewModel.getFullName(),
                fragment.helpViewModel.getPhone(),
                fragment.helpViewModel.getEmail()
            )
        }
    }
}
