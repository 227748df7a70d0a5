/*
 * Shows products in a list with a name, a cart count, a formatted price, a unit presentation and
 * an image. Each bind looks up its views again by id, since the holder keeps no references to
 * them.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.credits.AppUtils
import app.json.PriceFormatter
import images.loadImage
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel

class RemoveProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var products: List<ProductModel> = listOf()

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflaters.inflate2(parent, R.layout.item_remove_product, parent, false)
        return ProductViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder: ProductViewHolder = holder as ProductViewHolder
        val item: ProductModel = products[position]
        val context: Context = holder.itemView.context

        // Each lookup uses a non-null assertion, so a layout missing any of these ids throws on
        // bind.
        val txvName: AppCompatTextView = holder.itemView.findViewById(R.id.txvProductName)!!
        val txvQuantity: AppCompatTextView = holder.itemView.findViewById(R.id.txvQuantity)!!
        val txvPrice: AppCompatTextView = holder.itemView.findViewById(R.id.txvProductPrice)!!
        val txvPresentation: AppCompatTextView = holder.itemView.findViewById(R.id.txvPresentation)!!
        val imgProduct: AppCompatImageView = holder.itemView.findViewById(R.id.imvProduct)!!

        txvName.text = item.name
        // The counter text is filled from cartQuantity, not from quantity.
        txvQuantity.text = context.getString(R.string.general_product_counter, item.cartQuantity)
        // A null price is shown as a formatted 0.0.
        txvPrice.text = PriceFormatter.format(item.price ?: 0.0)
        // When quantity is null this text view is left unchanged; otherwise it combines quantity
        // and unit.
        item.quantity?.let {
            txvPresentation.text = context.getString(R.string.general_unit, it, item.unit)
        }

        // The same placeholder shows while the image loads and when the load fails.
        imgProduct.loadImage(
            urlImage = item.imageAppUrl,
            placeHolder = R.drawable.ic_product_placeholder,
            errorPlaceHolder = R.drawable.ic_product_placeholder
        )

    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
