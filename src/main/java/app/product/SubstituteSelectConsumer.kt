/*
 * Rx consumer that, on each replace-button emission, posts the row's product together with the
 * given id onto the owning adapter's substituteLiveData; setting value must happen on the main
 * thread.
 */
package app.product

import app.product.SubstituteProductAdapter.SubstituteViewHolder
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.SubstituteProductData
import io.reactivex.functions.Consumer

class SubstituteSelectConsumer(private val holder: SubstituteViewHolder, private val product: ProductModel, private val substituteId: Long) : Consumer<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.substituteLiveData.value = SubstituteProductData(product, substituteId)
    }
}
