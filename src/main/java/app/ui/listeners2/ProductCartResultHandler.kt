/*
 * Returns the product id and its cart quantity to the caller as an activity result. It then closes
 * the screen with a transition unless skipClose is set.
 */
package app.ui.listeners2

import android.content.Intent
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductCartResultHandler(private val activity: ProductDetailActivity) : (ProductModel?) -> Unit {

    override fun invoke(model: ProductModel?) {
        val result = Intent().apply {
            putExtra("product_id", activity.productId())
            // A null model puts a null quantity extra.
            putExtra("product_quantity", model?.cartQuantity)
        }
        activity.setResult(178, result)
        if (!activity.skipClose) {
            ProductDetailActivity.finishWithTransition(activity)
        }
    }

}
