/*
 * Binds each ProductOrderDetail in items to an ItemProductsPushBinding row. Rows whose productType
 * is SHOPPING_TAX_BAG show only the bag icon, name and description. Every other row shows a
 * quantity counter, a status icon, a warning with the count of missing units, the product image,
 * the name with its measure, and an optional nested list of gifts. Both kinds of row then get the
 * formatted total price. Rows are recycled, so each branch sets the visibility of every view it
 * uses.
 */
package ui.orderdetails.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.databinding.ItemProductsPushBinding
import images.loadImage
import formatting.format
import extensions.setDrawableStart
import binding.bindText
import views.hide
import views.show
import com.velrevo.R
import com.velrevo.domain.models.product.ProductType
import com.velrevo.orderdetails.model.StatusProduct
import com.velrevo.presentation.models.ProductOrderDetail

internal class ProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Count and bind both read this list, and the bind position indexes straight into it.
     */
    var items: List<ProductOrderDetail> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds ProductViewHolder, so this cast holds for every holder
        // this adapter creates.
        val viewHolder = holder as ProductViewHolder
        val itemHander = items[position]
        viewHolder.binding.apply {
            // Recycled rows may come from the other branch, so each view's visibility is set here
            // rather than left from the last bind.
            if (itemHander.productType == ProductType.SHOPPING_TAX_BAG) {
                txvCountProductDiscount.hide()
                txvCountProductToOrder.hide()
                imvStatusToOrder.hide()
                imvProductBagIcon.show()
                imvProductToOrder.hide()
                groupProductGif.hide()
                imvProductBagIcon.loadImage(
                    url = itemHander.image,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )
                txvNameProductToOrder.text = itemHander.name
                txvMeasureUnitProductToOrder.bindText(itemHander.description.orEmpty())
            } else {
                txvCountProductDiscount.show()
                txvCountProductToOrder.show()
                imvStatusToOrder.show()
                imvProductBagIcon.hide()
                imvProductToOrder.show()
                // quantityCard may be null and is passed to the format string unchanged.
                txvCountProductToOrder.text = root.context.getString(
                    R.string.general_product_counter,
                    itemHander.quantityCard
                )

                //PRODUCT STATUS.
                when (itemHander.status) {
                    // The icon was shown just above, so the else case that hides it is undone on
                    // the next bind of this holder.
                    StatusProduct.FULL_FILLED.status ->
                        imvStatusToOrder.setImageResource(R.drawable.ic_product_available)
                    StatusProduct.NOT_AVAILABLE.status ->
                        imvStatusToOrder.setImageResource(2131231479)
                    else -> imvStatusToOrder.hide()
                }

                txvCountProductDiscount.setDrawableStart(R.drawable.ic_alert_item_details, 1)

                //MISSING PRODUCTS.
                val existQuantityCardOriginal = itemHander.quantityCardOriginal ?: 0
                val existQuantityCard = itemHander.quantityCard ?: 0
                // Null counts are treated as 0. For example, an original count of 5 and a card
                // count of 3 give 2 missing units, and the plural warning shows 2 unless the
                // status is NOT_AVAILABLE. A result of 0 or less hides the warning.
                val productsMissing = existQuantityCardOriginal - existQuantityCard
                if (productsMissing > 0 && itemHander.status != StatusProduct.NOT_AVAILABLE.status) {
                    txvCountProductDiscount.show()
                    txvCountProductDiscount.text = root.context.resources.getQuantityString(
                        R.plurals.description_not_available,
                        productsMissing,
                        productsMissing
                    )
                } else { txvCountProductDiscount.hide() }

                imvProductToOrder.loadImage(
                    url = itemHander.image,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )

                val existsQuantityProduct = itemHander.quantityProduct?.isNotEmpty() == true
                val existsUnit = itemHander.unit?.isNotEmpty() == true
                if (existsQuantityProduct && existsUnit) {
                    // Names longer than 75 characters are cut to their first 75 plus "...", but
                    // only when both a quantity and a unit exist.
                    txvNameProductToOrder.text = if (itemHander.name.orEmpty().length > 75) "${itemHander.name.orEmpty().substring(0, 75)}..." else itemHander.name
                    txvMeasureUnitProductToOrder.text = root.context.getString(R.string.general_unit, itemHander.quantityProduct, itemHander.unit)
                } else {
                    // Without both a quantity and a unit, the measure text is cleared.
                    txvNameProductToOrder.text = itemHander.name
                    txvMeasureUnitProductToOrder.text = ""
                }

                //GIFTS.
                rcvProductsGift.apply {
                    // A new layout manager is attached to the nested gift list on each bind.
                    layoutManager = LinearLayoutManager(root.context)
                    setHasFixedSize(true)
                }

                if (itemHander.gifts?.isNotEmpty() == true) {
                    groupProductGif.show()
                    // A new GiftProductsAdapter is built on each bind. The title comes from the
                    // first gift's sampling message and falls back to empty text.
                    rcvProductsGift.adapter = GiftProductsAdapter(itemHander.gifts ?: emptyList())
                    txvMessageGiftTitle.text = itemHander.gifts?.firstOrNull()?.sampling?.message.orEmpty()
                } else {
                    groupProductGif.hide()
                }
            }
            //ITEM PRICE.
            txvPrice.text = itemHander.totalPrice?.format()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        return ProductViewHolder(ItemProductsPushBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
