/*
 * Refreshes the continue button whenever the stream emits, ignoring the value.
 */
package account.menu

import io.reactivex.functions.Consumer as d_2

class RefreshConsumer(private val editFragment: EditOrderFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        editFragment.updateContinueButton()
    }
}
