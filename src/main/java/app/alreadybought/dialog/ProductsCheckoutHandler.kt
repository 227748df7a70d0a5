/*
 * Implements an RxJava consumer that, for each item it gets, starts a coroutine that passes the
 * sheet's view model and a fixed list of product IDs to CartProductsRemover and calls remove().
 * The item's value is ignored.
 */
package app.alreadybought.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cart3.CartProductsRemover
import com.google.android.material.button.MaterialButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import io.reactivex.functions.Consumer as d_2

class ProductsCheckoutHandler<T>(
    private val productIds: List<Int>,
    private val sheet: AlreadyBoughtDialogFragment,
    description: AppCompatTextView?,
    recyclerView: RecyclerView?,
    button: MaterialButton?,
    secondaryButton: MaterialButton?,
    image: AppCompatImageView?,
) : d_2<T> {
    override fun accept(t: T) {
        // The view model is read from the sheet on every call rather than once in the constructor.
        val viewModel = sheet.viewModel
        // Runs the removal in the view model's coroutine scope.
        viewModel.viewModelScope.launch { CartProductsRemover(viewModel, productIds).remove() }
    }
}
