package app.adapters

import app.alravo.dialogs.TagDialog

/**
 * On each click, shows a TagDialog in the row's context, filled with the current product's tag
 * title, description and button text.
 */
internal class TagDialogConsumer<T>(
    private val holder: ProductSearchAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T & Any) {
        val tagDialog = TagDialog(holder.itemView.context)
        // Each field falls back to an empty string when the product has no tag or the tag lacks
        // that value.
        tagDialog.setContent(
            holder.adapter.products[holder.bindingAdapterPosition].tag?.title ?: "",
            holder.adapter.products[holder.bindingAdapterPosition].tag?.description ?: "",
            holder.adapter.products[holder.bindingAdapterPosition].tag?.buttonText ?: ""
        )
        tagDialog.show()
    }
}
