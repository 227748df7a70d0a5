/*
 * Lists products whose quantity changed during an order edit. Each row shows the name, image,
 * increased quantity, presentation, and old versus new total. The holder strikes through the old
 * price once when it is created. Each bind then fills in the texts and picks an arrow by comparing
 * the two totals.
 */
package app.editorder2

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import images.loadImage
import app.json.PriceFormatter
import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProductUpdated
import kotlinx.android.synthetic.main.item_change_product_hc.view.*

class ChangedProductsAdapter : RecyclerView.Adapter<ChangedProductsAdapter.ChangedProductViewHolder>() {

    var items: List<EditOrderNewProductUpdated> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChangedProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ChangedProductViewHolder(inflater.inflate(R.layout.item_change_product_hc, parent, false))
    }

    override fun onBindViewHolder(
        viewHolder: ChangedProductViewHolder,
        position: Int
    ) {
        val itemView = viewHolder.view

        with(items[position]) {
            val nonBoostedProduct = originalProduct
            itemView.txvName.text = nonBoostedProduct.name
            itemView.imvProduct.loadImage(
                url = nonBoostedProduct.image,
                placeholder = R.drawable.ic_product_placeholder,
                errorPlaceholder = R.drawable.ic_product_placeholder
            )
            itemView.txvQuantity.run {
                // The quantity text is description_quantity_x, formatted with
                // cartQuantityIncreased turned into a string.
                text = resources.getString(
                    R.string.description_quantity_x,
                    nonBoostedProduct.cartQuantityIncreased.toString()
                )
            }
            itemView.txvPresentation.text = nonBoostedProduct.quantityProduct
            // Both prices come from the item's totals, not from the product, and are formatted by
            // PriceFormatter.
            itemView.txvOldPrice.text = PriceFormatter.format(currentTotal)
            itemView.txvNewPrice.text = PriceFormatter.format(newTotal)

            // A drop gets the green down arrow, and a rise or an equal total gets the red up
            // arrow: 120 to 90 shows down, and 90 to 90 shows up.
            itemView.imvChangeIndicator.setImageResource(
                if (newTotal < currentTotal) {
                    R.drawable.ic_arrow_down_green
                } else {
                    R.drawable.ic_arrow_up_red
                }
            )
        }
    }

    override fun getItemCount() = items.size

    class ChangedProductViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set once per holder; the flag stays on through rebinding because binds only change the
         * text.
         */
        init {
            view.txvOldPrice.run {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }
}
