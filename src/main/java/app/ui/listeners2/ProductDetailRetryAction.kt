/*
 * No-argument callback that forwards each invocation to the product detail activity's onAction.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.ProductDetailActivity

internal class ProductDetailRetryAction(
    private val activity: ProductDetailActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.onAction()
    }
}
