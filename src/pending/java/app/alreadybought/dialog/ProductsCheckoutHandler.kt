package app.alreadybought.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import cart3.CartProductsRemover
import com.google.android.material.button.MaterialButton
import e.h_2
import kotlinx.coroutines.BuildersKt as d0_2
import io.reactivex.functions.Consumer as d_2

/**
 * Click handler that removes the given products from the cart. The view arguments are accepted but
 * never stored or read; only productIds and sheet are kept.
 */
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
        val viewModel = sheet.viewModel
        // Runs the removal in the view model's coroutine scope.
        d0_2.i(h_2.k(viewModel), null, 0, CartProductsRemover(viewModel, productIds, null), 3, null)
    }
}
