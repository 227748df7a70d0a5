/*
 * Publishes a loaded list of recommended substitutes as ProductsResult.Success.
 */
package garretro

import com.velrevo.presentation.models.ProductModel
import io.reactivex.functions.Consumer
import app.state.ProductsResult

class ProductsLoadedConsumer(private val viewModel: GarreTroViewModel) :
    Consumer<List<ProductModel>> {
    override fun accept(products: List<ProductModel>) {
        // setValue is allowed because the stream is observed on the main thread.
        viewModel._productsToReplacementState.value = ProductsResult.Success(products)
    }
}
