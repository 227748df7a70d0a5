/*
 * Binds a list of EditOrderNewProduct values to product cards, one card per product.
 * onCreateViewHolder inflates each card through view binding. onBindViewHolder fills the name,
 * image, quantity, presentation and total price for the row's position. Each holder keeps a lazily
 * built PriceTextBinder for its price text, so the binder is created on the first bind and reused
 * whenever that holder is recycled.
 */
package app.editorder2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemUnavailableProductHcBinding as CardComponent
import images.loadImage
import app.presentation.PriceTextBinder
import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

class AlreadyBoughtAdapter : RecyclerView.Adapter<AlreadyBoughtAdapter.AlreadyBoughtViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter here, so whoever replaces it must also
     * trigger the refresh.
     */
    var products: List<EditOrderNewProduct> = emptyList()

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: AlreadyBoughtViewHolder, position: Int) {
        val product = products[position]
        with(holder.view) {
            txvName.text = product.name
            imvProduct.loadImage(
                product.image,
                placeholder = R.drawable.ic_product_placeholder,
                error = R.drawable.ic_product_placeholder
            )
            txvQuantity.text = txvQuantity.resources.getString(
                R.string.description_quantity_x,
                product.cartQuantityIncreased.toString()
            )
            // The presentation combines quantityProduct and unit through the general_unit format
            // string.
            txvPresentation.text = txvPresentation.resources.getString(
                R.string.general_unit,
                product.quantityProduct,
                product.unit
            )
        }
        // The total is built from the increased cart quantity and the unit price; this adapter
        // never shows a special-price breakdown.
        holder.priceController.value.setTotalPrice(product.cartQuantityIncreased, product.price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlreadyBoughtViewHolder {
        val binding = CardComponent.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlreadyBoughtViewHolder(binding)
    }

    inner class AlreadyBoughtViewHolder(val view: CardComponent) :
        RecyclerView.ViewHolder(view.root) {
        val priceController = lazy { PriceTextBinder(view.txvPrice) }
    }
}
