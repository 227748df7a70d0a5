/*
 * On each Unit it receives, shows a SponsoredDomicileDialog built from the holder's item view
 * context.
 */
package app.department

import app.dialogs.SponsoredDomicileDialog
import io.reactivex.functions.Consumer as d_2

class HolderDialogConsumer<T>(
    private val holder: ProductListAdapter.ProductViewHolder
) : d_2<Unit> {
    override fun accept(value: Unit) {
        SponsoredDomicileDialog(holder.itemView.context).show()
    }
}
