/*
 * On each click, shows a new SponsoredDomicileDialog in the row's context, ignoring the emitted
 * value.
 */
package app.adapters

import app.dialogs.SponsoredDomicileDialog

internal class InfoDialogConsumer<T>(
    private val holder: ProductSearchAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T & Any) {
        SponsoredDomicileDialog(holder.itemView.context).show()
    }
}
