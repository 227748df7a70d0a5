/*
 * Click handler that opens the best-prices dialog on top of the product detail activity.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.dialogs.BestPricesDialog

class ProductDetailDialogListener(
    private val activity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        BestPricesDialog(activity).show()
    }

}
