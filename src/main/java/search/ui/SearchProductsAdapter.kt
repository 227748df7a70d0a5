/*
 * Holds the results in a plain list that appendProducts and clearProducts change, each notifying
 * the RecyclerView. Binding looks views up by id, shows the special price when it is lower, and
 * wires the add button. With addToOrder set, the button goes to addToOrder. Otherwise it goes to
 * the cart through ProductEvents, and the local cart count rises only when the cart accepts.
 */
package search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.ProductEvents
import app.json.PriceFormatter
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.ProductSearch

/**
 * The search results grid: name, price and cart quantity of each product, with an add button that
 * hands the product to the cart (ProductEvents, validated by the screen's CartController).
 */
class SearchProductsAdapter : RecyclerView.Adapter<SearchProductsAdapter.ProductViewHolder>() {

    val products = mutableListOf<ProductSearch>()

    /** Set in a help-center search: the add button adds the product to the order being edited instead of the cart. */
    var addToOrder: ((ProductSearch) -> Unit)? = null

    fun appendProducts(newProducts: List<ProductSearch>) {
        // The inserted range starts at the old size: with 10 shown and 5 appended, items 10 to 14
        // are notified.
        val start = products.size
        products.addAll(newProducts)
        notifyItemRangeInserted(start, newProducts.size)
    }

    fun clearProducts() {
        products.clear()
        // Every row is gone, so the whole set is refreshed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_product, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val product = products[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.txvProductName)!!.text = product.name
        // The special price wins only when it is positive and below the regular price. With price
        // 10, a special of 8 shows 8, while a special of 0 or 12 shows 10.
        val price = if (product.specialPrice > 0 && product.specialPrice < product.price) product.specialPrice else product.price
        view.findViewById<TextView>(R.id.txvProductPrice)!!.text = PriceFormatter.format(price)
        view.findViewById<TextView>(R.id.txvQuantityInCart)!!.apply {
            // GONE at zero makes it take no space, and the text is still set so the view holds the
            // current count.
            visibility = if (product.quantityInCart > 0) View.VISIBLE else View.GONE
            text = product.quantityInCart.toString()
        }
        view.findViewById<View>(R.id.btnAddProduct)!!.apply {
            // A sold-out product cannot be added.
            isEnabled = product.status
            // Set on every bind, and it captures this product, replacing the listener from the
            // row's earlier binding.
            setOnClickListener {
                // With addToOrder set, the cart path is skipped and the row is only redrawn, and
                // quantityInCart is not changed here.
                addToOrder?.let { add ->
                    add(product)
                    // adapterPosition is read when the click happens, not when the row was bound.
                    notifyItemChanged(holder.adapterPosition)
                    return@setOnClickListener
                }
                // One more unit than the cart holds, as the store's other product lists add.
                ProductEvents.selectProduct(toProductModel(product).apply { cartQuantity++ }) { added ->
                    if (added) {
                        // Raised only after the cart reports success. With 2 in the cart,
                        // cartQuantity 3 is sent, and 3 shows once the add is accepted.
                        product.quantityInCart++
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = products.size

    /**
     * A fresh ProductModel is built on each click, so raising its cartQuantity leaves the
     * ProductSearch untouched until the add succeeds.
     */
    private fun toProductModel(product: ProductSearch) = with(product) {
        ProductModel(
            id = id, storeId = storeId, departmentId = departmentId, shelfId = shelfId, name = name, description = description,
            cartQuantity = quantityInCart, price = price, specialPrice = specialPrice, quantitySpecialPrice = quantitySpecialPrice,
            discountPercentage = discountPercentage, deliveryDiscountAmount = deliveryDiscountAmount, hasAgeWarning = hasWarning,
            imageLargeUrl = imageLargeUrl, imageMediumUrl = imageMediumUrl, imageSmallUrl = imageSmallUrl, imageAppUrl = imageAppUrl,
            pum = pum.joinToString(" - "), quantity = quantity, unit = unit, isBestPrice = if (isBestPrice) 1 else 0,
            volume = volume, weight = weight, firstOrderSpecialPrice = firstOrderSpecialPrice, tagText = tagText,
            textColor = textColor, backgroundColorTag = backgroundColorTag, publicPrice = publicPrice, status = status,
            campaignTags = campaignTags
        )
    }

    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
