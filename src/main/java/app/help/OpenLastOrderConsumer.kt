/*
 * Click handler that forwards each throttled card click to the fragment's openLastOrder.
 */
package app.help

import io.reactivex.functions.Consumer as d_2

class OpenLastOrderConsumer<T>(private val fragment: HelpCenterHomeFragment): d_2<T> {

    override fun accept(t: T) {
        fragment.openLastOrder()
    }
}
