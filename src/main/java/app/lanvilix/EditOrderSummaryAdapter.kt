/*
 * Renders an edit-order summary as a RecyclerView list that mixes section titles, kept products,
 * added products, removed products and spacer rows. Each SummaryItem reports a numeric view type.
 * onCreateViewHolder maps that number to a holder subclass, and onBindViewHolder pushes the item's
 * data into the matching holder. The three product holders share one row layout and differ in
 * which views they show and how they write the price. The editable flag given at construction goes
 * to every product holder, which passes it on when setting the presentation text.
 */
package app.lanvilix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHcSummaryProductBinding as c_2
import com.velrevo.R
import com.velrevo.domain.models.product.ProductType
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.EditOrderRemoveProduct
import formatting.format
import images.loadImage
import app.presentation.PriceTextBinder
import databinding.ItemLanviLixSpaceBinding
import extensions.setTextOrHide
import databinding.ItemHcSummaryTitleBinding
import views.hide
import app.ui.util.setPum as setPresentation
import views.show

class EditOrderSummaryAdapter(
    private val editable: Boolean
) : RecyclerView.Adapter<EditOrderSummaryAdapter.SummaryViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must signal the change
     * before rows refresh.
     */
    var items: List<SummaryItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * Delegates to the item, so the numbers in SummaryItem must match the cases in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        // A row is bound only when the holder matches the item kind
        when (val item = items[position]) {
            is SummaryItem.Title -> if (holder is SummaryViewHolder.TitleViewHolder) holder.bind(item.resourceStringId)
            is SummaryItem.Product -> if (holder is SummaryViewHolder.ProductViewHolder) holder.bind(item.data)
            is SummaryItem.NewProduct -> if (holder is SummaryViewHolder.NewProductViewHolder) holder.bind(item.data)
            is SummaryItem.RemoveProduct -> if (holder is SummaryViewHolder.RemoveProductViewHolder) holder.bind(item.data)
            // Spacer rows carry no data, so nothing is bound.
            SummaryItem.SpaceItem -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Types 1–4 match Product, NewProduct, RemoveProduct and Title. Any other number,
        // including SpaceItem's 5, falls to the spacer holder.
        return when (viewType) {
            1 -> SummaryViewHolder.ProductViewHolder(
                c_2.inflate(layoutInflater, parent, false),
                editable
            )
            2 -> SummaryViewHolder.NewProductViewHolder(
                c_2.inflate(layoutInflater, parent, false),
                editable
            )
            3 -> SummaryViewHolder.RemoveProductViewHolder(
                c_2.inflate(layoutInflater, parent, false),
                editable
            )
            4 -> SummaryViewHolder.TitleViewHolder(
                ItemHcSummaryTitleBinding.inflate(layoutInflater, parent, false)
            )
            else -> SummaryViewHolder.SpaceViewHolder(
                ItemLanviLixSpaceBinding.inflate(layoutInflater, parent, false)
            )
        }
    }

    /**
     * Sealed so the holder checks in onBindViewHolder cover a closed set of row kinds.
     */
    sealed class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class ProductViewHolder(
            private val binding: c_2,
            private val editable: Boolean
        ) : SummaryViewHolder(binding.root) {

            fun bind(product: EditOrderProduct) {
                // Views of the product row binding
                val txvName = binding.txvName as AppCompatTextView
                val txvPresentation = binding.txvPresentation as AppCompatTextView
                val txvPrice = binding.txvPrice as AppCompatTextView
                val txvQuantity = binding.txvQuantity as AppCompatTextView
                val imvProduct = binding.imvProduct as AppCompatImageView
                val imvProductBagIcon = binding.imvProductBagIcon as AppCompatImageView
                // Holders are recycled across rows, so each branch explicitly shows or hides the
                // bag icon, product image and quantity. Otherwise a bag row could keep a product
                // row's visibility, or the reverse.
                if (product.productType == ProductType.SHOPPING_TAX_BAG) {
                    txvName.text = product.name
                    txvPresentation.setTextOrHide(product.description)
                    imvProductBagIcon.show()
                    imvProductBagIcon.loadImage(
                        url = product.image,
                        placeholder = R.drawable.ic_product_placeholder,
                        error = R.drawable.ic_product_placeholder
                    )
                    // Bag rows use the icon view for their image and show no quantity.
                    imvProduct.hide()
                    txvQuantity.hide()
                } else {
                    txvName.text = product.name
                    imvProduct.loadImage(
                        url = product.image,
                        placeholder = R.drawable.ic_product_placeholder,
                        error = R.drawable.ic_product_placeholder
                    )
                    txvPresentation.setPresentation(
                        product.storeProduct.pum,
                        product.quantityProduct,
                        product.unit,
                        editable
                    )
                    // The quantity goes through a formatted string resource, so a fullQuantityCart
                    // of 3 is passed as "3" into description_quantity_x.
                    txvQuantity.text = txvQuantity.resources.getString(
                        R.string.description_quantity_x,
                        product.fullQuantityCart.toString()
                    )
                    // Re-shown here because a previous bind of this holder may have hidden these
                    // views.
                    txvPresentation.show()
                    imvProduct.show()
                    txvQuantity.show()
                    imvProductBagIcon.hide()
                }
                // Both branches end with the same total, taken from newTotalPrice.
                txvPrice.text = product.newTotalPrice.format()
            }
        }

        class NewProductViewHolder(
            private val binding: c_2,
            private val editable: Boolean
        ) : SummaryViewHolder(binding.root) {

            /**
             * Built lazily once per holder and reused on every later bind of that holder.
             */
            private val priceView by lazy { PriceTextBinder(binding.txvPrice as AppCompatTextView) }

            fun bind(newProduct: EditOrderNewProduct) {
                val txvName = binding.txvName as AppCompatTextView
                val txvPresentation = binding.txvPresentation as AppCompatTextView
                val txvQuantity = binding.txvQuantity as AppCompatTextView
                val imvProduct = binding.imvProduct as AppCompatImageView
                txvName.text = newProduct.name
                imvProduct.loadImage(
                    url = newProduct.image,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )
                // An added product's quantity is the increase in cart quantity, not the full cart
                // amount.
                txvQuantity.text = txvQuantity.resources.getString(
                    R.string.description_quantity_x,
                    newProduct.cartQuantityIncreased.toString()
                )
                txvPresentation.setPresentation(
                    newProduct.pum,
                    newProduct.quantityProduct,
                    newProduct.unit,
                    editable
                )

                // The count of units priced at the special price, used only when a special price
                // applies.
                val discountQuantity = newProduct.quantitySpecialPrice
                // hasSpecialPrice chooses between a split of special and regular pricing and a
                // plain quantity-times-price total. A null specialPrice is replaced by 0.0 so the
                // breakdown always gets a number.
                if (newProduct.hasSpecialPrice) {
                    priceView.setPriceBreakdown(
                        qty = newProduct.cartQuantityIncreased,
                        specialPrice = newProduct.specialPrice ?: 0.0,
                        regularPrice = newProduct.price,
                        quantityWithSpecialPrice = discountQuantity
                    )
                } else {
                    // Without a special price, the total is computed from the increased quantity
                    // and the regular price.
                    priceView.setTotalPrice(newProduct.cartQuantityIncreased, newProduct.price)
                }
            }
        }

        class RemoveProductViewHolder(
            private val binding: c_2,
            private val editable: Boolean
        ) : SummaryViewHolder(binding.root) {

            /**
             * The red text colour is set once at creation rather than per bind. This holds because
             * this holder is only ever created for view type 3 and so only binds removed products.
             */
            init {
                val color = ContextCompat.getColor(binding.root.context, R.color.red600)
                (binding.txvName as AppCompatTextView).setTextColor(color)
                (binding.txvPrice as AppCompatTextView).setTextColor(color)
                (binding.txvQuantity as AppCompatTextView).setTextColor(color)
                (binding.txvPresentation as AppCompatTextView).setTextColor(color)
            }

            fun bind(removeProduct: EditOrderRemoveProduct) {
                val txvName = binding.txvName as AppCompatTextView
                val txvPresentation = binding.txvPresentation as AppCompatTextView
                val txvPrice = binding.txvPrice as AppCompatTextView
                val txvQuantity = binding.txvQuantity as AppCompatTextView
                val imvProduct = binding.imvProduct as AppCompatImageView
                txvName.text = removeProduct.name
                // Shows the amount being removed rather than a unit or new total price.
                txvPrice.text = removeProduct.priceToRemove.format()
                imvProduct.loadImage(
                    url = removeProduct.image,
                    placeholder = R.drawable.ic_product_placeholder,
                    error = R.drawable.ic_product_placeholder
                )
                // Shows how many units leave the cart, not the remaining quantity.
                txvQuantity.text = txvQuantity.resources.getString(
                    R.string.description_quantity_x,
                    removeProduct.cartQuantityToRemove.toString()
                )
                txvPresentation.setPresentation(
                    removeProduct.pum,
                    removeProduct.quantityProduct,
                    removeProduct.unit,
                    editable
                )
            }
        }

        class TitleViewHolder(
            private val binding: ItemHcSummaryTitleBinding
        ) : SummaryViewHolder(binding.root) {

            /**
             * Resolves the string resource on each bind, so the title follows the holder's current
             * context.
             */
            fun bind(@StringRes resourceStringId: Int) = binding.txvTitle.run {
                text = binding.root.context.getString(resourceStringId)
            }
        }

        class SpaceViewHolder(
            binding: ItemLanviLixSpaceBinding
        ) : SummaryViewHolder(binding.root)
    }
}
