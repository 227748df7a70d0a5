/*
 * Row models for BrandItemAdapter. getType returns 0 for shelf titles and 1 for products, and the
 * adapter uses that value to pick a header or product holder.
 */
package valvitec

import com.velrevo.domain.models.department.Product

sealed class ShelfItem {
    data class ShelfTitle(val name: String, val idShelf: Long) : ShelfItem() {
        override fun getType(): Int = 0
    }

    data class ProductItem(
        val product: Product,
        val isFirstInShelf: Boolean
    ) : ShelfItem() {
        val viewType = 1

        override fun getType(): Int = viewType

        override fun toString(): String =
            "Product(product=$product, isFirsProductInShelf=$isFirstInShelf)"
    }

    abstract fun getType(): Int
}
