/*
 * Tells DiffUtil how to compare cart list entries: product rows match by product id and count as
 * unchanged only when their models are equal, while other pairs fall back to equality, so a
 * singleton row matches only itself.
 */
package cart.adapter

import androidx.recyclerview.widget.DiffUtil

object CartSuggestionDiffCallback : DiffUtil.ItemCallback<CartSuggestionItem>() {
    override fun areItemsTheSame(oldItem: CartSuggestionItem, newItem: CartSuggestionItem): Boolean {
        return if (oldItem is CartSuggestionItem.Product && newItem is CartSuggestionItem.Product) {
            oldItem.product.id == newItem.product.id
        } else oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: CartSuggestionItem, newItem: CartSuggestionItem): Boolean {
        return if (oldItem is CartSuggestionItem.Product && newItem is CartSuggestionItem.Product) {
            oldItem.product == newItem.product
        } else oldItem == newItem
    }

    override fun getChangePayload(oldItem: CartSuggestionItem, newItem: CartSuggestionItem): Any? {
        return if (oldItem is CartSuggestionItem.Product && newItem is CartSuggestionItem.Product) {
            // A changed product row's payload is a copy of its new model; non-product rows give no
            // payload.
            newItem.product.copy()
        } else {
            null
        }
    }
}
