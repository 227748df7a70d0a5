/*
 * Reports a finished product delete as Success, carrying the boolean result and the list index
 * this observer was created with.
 */
package app.presentation2

import io.reactivex.functions.Consumer

class BooleanResultObserver(private val viewModel: CartViewModel, private val index: Int) : Consumer<Boolean> {

    override fun accept(t: Boolean) {
        viewModel.deleteProductStateData.value = DeleteProductState.Success(t, index)
    }
}
