/*
 * Reloads the list on every value and ignores the value itself.
 */
package app.presentation2

import app.rx.Consumer2

class ListLoadConsumer<T>(val viewModel: ListViewModel) : Consumer2<T> {
    override fun accept(t: T) {
        viewModel.reload()
    }
}
