/*
 * On any delete failure, sets an Error state with the stored index; the throwable's content is not
 * used.
 */
package app.presentation2

import io.reactivex.functions.Consumer

class ErrorObserver(private val viewModel: CartViewModel, private val index: Int) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.deleteProductStateData.value = DeleteProductState.Error(index)
    }
}
