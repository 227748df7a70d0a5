/*
 * Turns help center menu states into UI. A loading state is ignored; a success shows its options
 * and records whether option "8" is enabled for email; any other state shows the single fallback
 * option. Both of the latter two then call onOptionsReady so the host knows a menu is on screen.
 */
package app.help

import androidx.lifecycle.Observer
import app.help.HelpCenterFragment.Companion.getListener
import app.help.HelpCenterFragment.Companion.ui
import app.state.HelpCenterState

internal class MenuOptionsObserver<T>(
    private val fragment: HelpCenterFragment,
) :
    Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is HelpCenterState.HelpCenterLoading -> {
                // Nothing to do while the options are loading
            }

            is HelpCenterState.Success -> {
                fragment.showOptions(value.optionsMenu)
                fragment.emailOptionEnabled = value.optionsMenu.any {
                    it.id == "8" && it.disabledForEmail == false
                }
                fragment.getListener().onOptionsReady()
            }

            else -> {
                fragment.ui()
                fragment.getListener().onOptionsReady()
            }
        }
    }
}
