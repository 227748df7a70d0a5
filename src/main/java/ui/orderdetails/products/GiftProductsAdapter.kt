/*
 * Shows a fixed list of ProductGift items in a RecyclerView using the ItemProductsPushBinding row
 * layout. Each bind shows the free-products message, hides the status icon and count, formats
 * totalPrice with AmountFormatter, and fills the name, unit text and image from productDetail. The
 * list is passed in at construction and is never changed here, so getItemCount is its size.
 */
package ui.orderdetails.products

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import images.loadImage
import app.json.AmountFormatter
import app.ui.util.gone
import app.ui.util.visible
import com.velrevo.R
import com.velrevo.databinding.ItemProductsPushBinding
import com.velrevo.presentation.models.ProductGift

class GiftProductsAdapter(
    private val gifts: List<ProductGift>
) : RecyclerView.Adapter<GiftProductsAdapter.GiftViewHolder>() {

    override fun getItemCount(): Int = gifts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val itemBinding = ItemProductsPushBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GiftViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val productGiftData = gifts[position]
        holder.binding.apply {
            // These visibilities are set on every bind because row views are recycled between
            // positions.
            txvMessageFreeProducts.visible()
            imvStatusToOrder.gone()
            txvCountProductToOrder.gone()
            txvPrice.text = AmountFormatter
                .format(productGiftData.totalPrice)
            val productData = productGiftData.productDetail
            // productDetail may be null, so name, quantity, unit and image all become null in that
            // case.
            val quantityProduct = productData?.quantityProduct
            txvNameProductToOrder.text = productData?.name
            val unit = productData?.unit
            // For example, quantity "2" and unit "kg" fill general_unit with those two values; if
            // either is null or empty, this text is left untouched on this bind.
            if (!quantityProduct.isNullOrEmpty() && !unit.isNullOrEmpty()) {
                txvMeasureUnitProductToOrder.text = holder.itemView.context
                    .getString(R.string.general_unit, quantityProduct, unit)
            }
            with(imvProductToOrder) {
                // The same placeholder drawable is used while loading and on error.
                loadImage(
                    imageUrl = productData?.image,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )
            }
        }
    }

    inner class GiftViewHolder(
        val binding: ItemProductsPushBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
