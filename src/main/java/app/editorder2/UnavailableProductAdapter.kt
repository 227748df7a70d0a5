/*
 * Renders EditOrderNewProduct values as product cards, using kotlinx synthetic view lookups on
 * each holder's itemView. Binding fills the name, image and quantity text and shows
 * quantityProduct as the presentation. It then chooses a price breakdown for special-price
 * products and a plain total for the rest. Price text goes through one PriceTextBinder per holder,
 * built lazily on the first bind and reused after recycling.
 */
package app.editorder2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import images.loadImage
import app.presentation.PriceTextBinder
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import kotlinx.android.synthetic.main.item_unavailable_product_hc.view.*

class UnavailableProductAdapter :
    androidx.recyclerview.widget.RecyclerView.Adapter<UnavailableProductAdapter.UnavailableProductViewHolder>() {

    // Assigning a new list does not notify the adapter by itself.
    var products = emptyList<EditOrderNewProduct>()

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: UnavailableProductViewHolder, position: Int) {
        val product = products[position]
        holder.itemView.txvName.text = product.name
        holder.itemView.imvProduct.loadImage(
            product.image,
            placeholder = com.velrevo.R.drawable.ic_product_placeholder,
            error = com.velrevo.R.drawable.ic_product_placeholder
        )
        holder.itemView.txvQuantity.text =
            holder.itemView.txvQuantity.resources.getString(
                com.velrevo.R.string.description_quantity_x,
                product.cartQuantityIncreased.toString()
            )

        // The presentation is shown as the raw quantityProduct, without the unit format string.
        holder.itemView.txvPresentation.text = product.quantityProduct
        val specialPricePresentation = product.quantitySpecialPrice
        // With a special price, the breakdown gets the quantity, the special price (0.0 when
        // null), the regular price and the special-price presentation. Otherwise only the quantity
        // and the regular price are passed.
        if (product.hasSpecialPrice) {
            holder.priceController.value.setPriceBreakdown(
                product.cartQuantityIncreased,
                product.specialPrice ?: 0.0,
                product.price,
                specialPricePresentation
            )
        } else {
            holder.priceController.value.setTotalPrice(
                product.cartQuantityIncreased,
                product.price
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = UnavailableProductViewHolder(
        LayoutInflater.from(parent.context).inflate(
            com.velrevo.R.layout.item_unavailable_product_hc,
            parent,
            false
        )
    )

    inner class UnavailableProductViewHolder(val view: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        // Looked up through itemView, so the binder wraps the price view of the layout inflated in
        // onCreateViewHolder.
        val priceController = lazy { PriceTextBinder(itemView.txvPrice) }
    }
}
