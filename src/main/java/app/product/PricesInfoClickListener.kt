/*
 * Click listener that opens a SponsoredDomicileDialog in the context of the clicked row's view.
 */
package app.product

import android.view.View
import app.dialogs.SponsoredDomicileDialog
import app.product.SponsoredProductAdapter.ProductViewHolder

class DomicilePriceClickListener(private val holder: ProductViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        SponsoredDomicileDialog(holder.itemView.context).show()
    }

}
