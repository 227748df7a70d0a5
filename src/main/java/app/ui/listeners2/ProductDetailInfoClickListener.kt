/*
 * Click handler that shows the sponsored domicile dialog over the product detail activity whenever
 * its view is tapped.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.dialogs.SponsoredDomicileDialog

class ProductDetailInfoClickListener(
    private val activity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        SponsoredDomicileDialog(activity).show()
    }

}
