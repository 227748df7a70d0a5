/*
 * Click handler that ignores the clicked view and acts like the back button by calling
 * onBackPressed.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.ProductDetailActivity

internal class ProductDetailClickListener(
    private val activity: ProductDetailActivity
) : View.OnClickListener {

    override fun onClick(clickView: View) {
        activity.onBackPressed()
    }
}
