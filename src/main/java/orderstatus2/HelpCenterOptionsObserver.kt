/*
 * Shows or hides the action buttons of the first and third main options from whether specific
 * help-center menu entries are enabled for email, then hands the updated list to the adapter. Null
 * and non-success states change nothing.
 */
package orderstatus2

import androidx.lifecycle.Observer
import app.state.HelpCenterState

class HelpCenterOptionsObserver<T>(private val fragment: OrderDetailFragment) :
    Observer<T> {

    override fun onChanged(o: T?) {
        when (val t = o as HelpCenterState?) {
            is HelpCenterState.Success -> {
                fragment.run {
                    // The button shows only when entry "3" has disabledForEmail exactly false; a
                    // null or true flag hides it. Entry "2" drives mainOptions[0] the same way.
                    if (t.optionsMenu.find {
                            it.id == "3" && it.disabledForEmail == false
                        } != null
                    ) {
                        mainOptions[2].showButton = true
                    } else {
                        mainOptions[2].showButton = false
                    }
                    // When entry "8" is absent, pendingRefresh keeps its previous value.
                    t.optionsMenu.find {
                        it.id == "8" && it.disabledForEmail == false
                    }?.let {
                        pendingRefresh = it.disabledForEmail ?: true
                    }
                    if (t.optionsMenu.find {
                            it.id == "2" && it.disabledForEmail == false
                        } != null
                    ) {
                        mainOptions[0].showButton = true
                    } else {
                        mainOptions[0].showButton = false
                    }
                    mainOptionsAdapter.setOptions(mainOptions)
                }
            }
            else -> {
            }
        }
    }
}
